/*
 * Submits a video writing post. add sends the caller's WritingVideoRequest through videoAdd,
 * registers the call with addSubscription, and on success hands the response to
 * IWritingVideoView.onAddVideo. No request fields are set or checked here.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.WritingVideoRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class WritingVideoProsenter extends BasePresenter<IWritingVideoView> {

    public WritingVideoProsenter(IWritingVideoView view) {
        super(view);
    }

    public void add(WritingVideoRequest request) {
        addSubscription(ApiFactory.getWritingAPI().videoAdd(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.onAddVideo(baseResponse);
            }
        });
    }
}
