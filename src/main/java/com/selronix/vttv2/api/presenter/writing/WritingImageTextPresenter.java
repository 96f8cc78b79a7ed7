/*
 * Saves and reloads image-and-text writing posts through the writing API. add sends the caller's
 * WritingImageTextRequest unchanged. getImageText builds a ReadWritingPostRequest for the given
 * post id with type "text_image" and passes the typed response to
 * IWritingImageTextView.getSuccess.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.ReadWritingPostRequest;
import com.selronix.vttv2.api.request.WritingImageTextRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class WritingImageTextPresenter extends BasePresenter<IWritingImageTextView> {

    public WritingImageTextPresenter(IWritingImageTextView view) {
        super(view);
    }

    public void add(WritingImageTextRequest request) {
        addSubscription(ApiFactory.getWritingAPI().imageTextAdd(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.addSuccess(baseResponse);
            }
        });
    }

    public void getImageText(Long postId) {
        // postId is set as given, and the type string selects the image-text kind of post, as
        // "albums" does in the album presenter.
        ReadWritingPostRequest request = new ReadWritingPostRequest();
        request.setType("text_image");
        request.setPostId(postId);
        addSubscription(ApiFactory.getWritingAPI().getImageText(request), new BaseCallback<ReadWritingPostResponse<WritingImageTextRequest>>() {
            @Override
            public void onNext(ReadWritingPostResponse<WritingImageTextRequest> response) {
                mView.getSuccess(response);
            }
        });

    }
}
