/*
 * Loads pages of the user's own writing and deletes single entries through the writing API,
 * registering each request with addSubscription. Page results go straight to
 * IMyWritingView.onGetListSuccess.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.WritingPostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class MyWritingPresenter extends BasePresenter<IMyWritingView> {

    public MyWritingPresenter(IMyWritingView view) {
        super(view);
    }

    public void getMyWriting(int p) {
        addSubscription(ApiFactory.getWritingAPI().myWriting(p), new BaseCallback<WritingPostList>() {
            @Override
            public void onNext(WritingPostList writingPostList) {
                mView.onGetListSuccess(writingPostList);
            }
        });
    }

    /**
     * The id is sent unchanged, and the empty onNext means the view is told nothing when the
     * delete succeeds.
     */
    public void delete(long id) {
        addSubscription(ApiFactory.getWritingAPI().delete(id), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {

            }
        });
    }
}
