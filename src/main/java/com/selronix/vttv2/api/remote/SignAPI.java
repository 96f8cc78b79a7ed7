/*
 * Sign-in calls as Retrofit POSTs; only repairSign carries an argument, and each Observable sends
 * its request when subscribed.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.SignListResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 签到
 */
public interface SignAPI {

    @POST("/api/sign/now_sign")
    Observable<BaseResponse> now_sign();

    @POST("/api/sign/sign_list")
    Observable<SignListResponse> signList();

    /**
     * day is a primitive int, so it is always included in the query.
     */
    @POST("/api/sign/repair_sign")
    Observable<BaseResponse> repairSign(@Query("day") int day);

    @POST("/api/sign/add")
    Observable<ProfitResponse> add();
}
