/*
 * Retrofit calls to page through messages filtered by classic, fetch the message count, call the
 * open endpoint, and page through prize messages.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.MessageListResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MessageAPI {

    @POST("/api/message/list")
    Observable<MessageListResponse> list(@Query("p") int p,@Query("classic") String classic);

    @POST("/api/message/num")
    Observable<Integer> num();

    @POST("/api/message/open")
    Observable<BaseResponse> open();

    @POST("/api/message/prizes")
    Observable<MessageListResponse> prizesMessage(@Query("p") int p);
}
