/*
 * Saves and reloads album-type writing posts. add posts a WritingAlbumsAddRequest as it is, while
 * getAblums builds a ReadWritingPostRequest tagged with the type "albums" and the post id. Both
 * results go unchanged to IWritingAlbumsView.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.ReadWritingPostRequest;
import com.selronix.vttv2.api.request.WritingAlbumsAddRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class WritingAlbumsPresenter extends BasePresenter<IWritingAlbumsView> {

    public WritingAlbumsPresenter(IWritingAlbumsView view) {
        super(view);
    }

    public void add(WritingAlbumsAddRequest request) {
        addSubscription(ApiFactory.getWritingAPI().albumstAdd(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.addSuccess(baseResponse);
            }
        });
    }

    public void getAblums(Long postId) {
        // The type string is what separates this read from the image-text read, which builds the
        // same request class with "text_image".
        ReadWritingPostRequest request = new ReadWritingPostRequest();
        request.setType("albums");
        request.setPostId(postId);

        addSubscription(ApiFactory.getWritingAPI().getAlbums(request), new BaseCallback<ReadWritingPostResponse<WritingAlbumsAddRequest>>() {
            @Override
            public void onNext(ReadWritingPostResponse<WritingAlbumsAddRequest> response) {
                mView.getSuccess(response);
            }
        });
    }
}
