/*
 * Retrofit POST calls to the cash endpoints: list cards, create an entry for a given id, and page
 * through the list, with page sent as query parameter p.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CashCardResponse;
import com.selronix.vttv2.api.response.CashListResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CashAPI {
    @POST("/api/cash/cards")
    Observable<CashCardResponse> cards();

    @POST("/api/cash/create")
    Observable<BaseResponse> create(@Query("id") long id);

    @POST("/api/cash/list")
    Observable<CashListResponse> list(@Query("p") int page);
}
