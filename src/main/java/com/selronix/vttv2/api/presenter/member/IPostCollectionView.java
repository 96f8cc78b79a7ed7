/*
 * Receives a page of collections and the result of deleting one collection.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CollectionListResp;

public interface IPostCollectionView {
    void showCollectionList(CollectionListResp response);
    void showDeleteCollection(BaseResponse response);
}
