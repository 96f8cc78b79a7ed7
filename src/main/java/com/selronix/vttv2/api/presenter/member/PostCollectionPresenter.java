/*
 * Lists collections page by page and deletes one entry by id through the collection API, passing
 * each response to the view. Error handling is left to BaseCallback.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CollectionListResp;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class PostCollectionPresenter extends BasePresenter<IPostCollectionView> {

    public PostCollectionPresenter(IPostCollectionView view) {
        super(view);
    }

    /**
     * The page number is passed to the list request unchanged.
     */
    public void getCollectionList(final int page) {
        addSubscription(ApiFactory.getCollectionAPI().list(page), new BaseCallback<CollectionListResp>() {
            @Override
            public void onNext(CollectionListResp resp) {
                mView.showCollectionList(resp);
            }

        });
    }

    /**
     * The id is passed to the delete request as given, and the view receives only the server's
     * response, not an updated list.
     */
    public void delete(Long id) {
        addSubscription(ApiFactory.getCollectionAPI().delete(id), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse resp) {
                mView.showDeleteCollection(resp);
            }

        });
    }

}
