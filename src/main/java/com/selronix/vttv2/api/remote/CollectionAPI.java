/*
 * Retrofit calls to add a post to the collection, page through it, count it, and delete an entry.
 * add sends its value under the query key post, while delete sends its value under the key id.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CollectionListResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CollectionAPI {

    @POST("/api/collection/add")
    Observable<BaseResponse> add(@Query("post") Long post);

    @POST("/api/collection/list")
    Observable<CollectionListResp> list(@Query("p") int page);

    @POST("/api/collection/num")
    Observable<Integer> num();

    @POST("/api/collection/delete")
    Observable<BaseResponse> delete(@Query("id") Long id);
}
