/*
 * Three parameterless Retrofit POSTs under /api/spark, each returning its parsed response through
 * an RxJava Observable that sends the request on subscription.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.BubbleResponse;
import com.selronix.vttv2.api.response.SparkResponse;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 话题
 */
public interface SparkAPI {

    @POST("/api/spark/home")
    Observable<SparkResponse> getSparkData();

    @POST("/api/spark/bubble")
    Observable<BubbleResponse> bubble();

    @POST("/api/spark/clearmsg")
    Observable<BaseResponse> clearmsg();
}
