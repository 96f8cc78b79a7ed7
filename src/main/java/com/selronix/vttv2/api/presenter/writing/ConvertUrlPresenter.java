/*
 * Drives the URL-conversion screen. getList fetches page p of conversions, addSubmit sends one
 * URL, and delete removes one entry, each through the writing API and addSubscription. Successful
 * list and submit results go straight to IConvertUrlView through mView, while delete has no
 * matching view method.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.PostUrlConvertListResponse;
import com.selronix.vttv2.api.response.PostUrlConvertResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class ConvertUrlPresenter extends BasePresenter<IConvertUrlView> {

    public ConvertUrlPresenter(IConvertUrlView view) {
        super(view);
    }

    /**
     * p is passed unchanged as the page number for findUrlConvert, and no range check is made
     * here.
     */
    public void getList(int p) {
        addSubscription(ApiFactory.getWritingAPI().findUrlConvert(p), new BaseCallback<PostUrlConvertListResponse>() {
            @Override
            public void onNext(PostUrlConvertListResponse postUrlConvertListResponse) {
                mView.getListSuccess(postUrlConvertListResponse);
            }
        });
    }

    public void addSubmit(String url) {
        addSubscription(ApiFactory.getWritingAPI().submitUrlConvert(url), new BaseCallback<PostUrlConvertResponse>() {
            @Override
            public void onNext(PostUrlConvertResponse postUrlConvertResponse) {
                mView.submitSuccess(postUrlConvertResponse);
            }
        });
    }

    /**
     * The onNext body is empty, so the view gets no call when the delete response arrives.
     */
    public void delete(Long id) {
        addSubscription(ApiFactory.getWritingAPI().deleteUrlConvert(id), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {

            }
        });
    }
}
