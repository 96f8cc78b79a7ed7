/*
 * Bridges the contribution screen to the remote writing and category services. Each public method
 * starts one request through addSubscription, and when the callback's onNext fires it passes the
 * decoded result unchanged to the matching IContribeteView method held in mView. The three
 * requests do not depend on each other, so they can be started in any order.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

import java.util.List;

public class ContributePresenter extends BasePresenter<IContribeteView> {

    public ContributePresenter(IContribeteView view) {
        super(view);
    }

    /**
     * Sends the given PostContribute as it is, and the result reaches the view only through
     * contributeSuccess.
     */
    public void contribute(PostContribute postContribute) {
        addSubscription(ApiFactory.getWritingAPI().contribute(postContribute), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.contributeSuccess(baseResponse);
            }
        });
    }

    public void getProtrocol() {
        addSubscription(ApiFactory.getWritingAPI().contribute_protrocol(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.getProtrocolSuccess(baseResponse);
            }
        });
    }

    public void getCategory() {
        // Categories come from CategoryAPI's contribute list endpoint, not from the writing API
        // that the other two methods use.
        addSubscription(ApiFactory.getCategoryAPI().contributeList(), new BaseCallback<List<PostCategory>>() {
            @Override
            public void onNext(List<PostCategory> postCategories) {
                mView.getCategorySuccess(postCategories);
            }
        });
    }
}
