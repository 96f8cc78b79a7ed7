/*
 * SMS code calls as Retrofit POSTs; null String arguments are dropped from the query.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CheckHdMobileResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SmsAPI {

    /**
     * Without a leading slash this path resolves against the base URL's path rather than replacing
     * it as the others do.
     */
    @POST("api/vicoe/sendcode")
    Observable<CheckHdMobileResponse> sendVicoeCode(@Query("code") String code);

    @POST("/api/sms/sendcode")
    Observable<BaseResponse> sendcode(@Query("code") String code);

    @POST("/api/sms/checkMobile")
    Observable<CheckHdMobileResponse> checkMobile(@Query("phoneNumber")String phone);

    @POST("/api/sms/valid_code")
    Observable<BaseResponse> valid_code(@Query("phoneNumber")String phone,@Query("code")String code);
}
