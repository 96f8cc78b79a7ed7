/*
 * Retrofit endpoints for the app's base configuration, user menu and a test login, each returned
 * as an RxJava Observable.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.GetAppMenuResponse;
import com.selronix.vttv2.bean.AppConfigs;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AppConfigAPI {

    /**
     * Because this is an absolute URL, Retrofit ignores the base URL for this call, and each
     * different t value produces a different request URL.
     */
    @GET("http://cdn.example/vts/app/cfgv2.json")
    Observable<AppConfigs> getBaseConfig(@Query("t") long t);

    @POST("/api/user/menu")
    Observable<GetAppMenuResponse> getAppmenu();

    @POST("/api/user/test_login")
    Observable<BaseResponse> getTestLogin();
}
