/*
 * Account calls declared for Retrofit as POSTs: device info, location, password, nickname and
 * portrait changes send a request object as the body, others pass strings in the query string or
 * nothing, and login takes an arbitrary parameter map. Each method yields an RxJava Observable
 * that performs the request once subscribed.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.request.AlterNickNameRequest;
import com.selronix.vttv2.api.request.AlterPortraitRequest;
import com.selronix.vttv2.api.request.AlterPwdRequest;
import com.selronix.vttv2.api.request.ReportDevinfoRequest;
import com.selronix.vttv2.api.request.ReportLocationRequest;
import com.selronix.vttv2.api.request.ResetPwdRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ContactusResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.api.response.UserRegisterResponse;
import com.selronix.vttv2.api.response.WetherResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserAPI {

    @POST("/api/user/binds")
    Observable<UserBindInfoResponse> binds();

    @POST("/api/user/contactus")
    Observable<ContactusResponse> contactus();

    /**
     * Device info and location reports both answer with ContactusResponse, the same type as
     * contactus.
     */
    @POST("/api/user/devinfo")
    Observable<ContactusResponse> reportDevinfo(@Body ReportDevinfoRequest request);

    @POST("/api/user/reportLocation")
    Observable<ContactusResponse> reportLocation(@Body ReportLocationRequest request);

    @POST("/api/user/currentUser")
    Observable<UserInfo> autoLogin();

    /**
     * All eight values go in the query string; any left null is omitted, so the server receives
     * only the non-null ones.
     */
    @POST("/api/user/register")
    Observable<UserRegisterResponse> register(@Query("mob") String mob,
                                              @Query("pwd") String pwd,
                                              @Query("code") String code,
                                              @Query("devid") String devid,
                                              @Query("clientId") String clientId, @Query("clientSecret") String clientSecret,
                                              @Query("grantType") String grantType, @Query("scope") String scope);

    @POST("/api/user/resetpwd")
    Observable<BaseResponse> resetPwd(@Body ResetPwdRequest request);

    @POST("/api/user/alterpwd")
    Observable<BaseResponse> alterpwd(@Body AlterPwdRequest request);

    @POST("/api/user/alterNickname")
    Observable<BaseResponse> alterNickname(@Body AlterNickNameRequest request);

    /**
     * Unlike the other profile edits this one takes query strings and answers with ProfitResponse
     * rather than BaseResponse.
     */
    @POST("/api/user/alterPhoneNumber")
    Observable<ProfitResponse> alterPhoneNumber(@Query("mob") String newMobile,
                                             @Query("code") String code,
                                             @Query("pwd") String pwd);

    @POST("/api/user/alterPortrait")
    Observable<BaseResponse> alterPortrait(@Body AlterPortraitRequest request);

    /**
     * Each map entry becomes its own query parameter, so the caller decides which login fields are
     * sent; Retrofit rejects a null map, key or value.
     */
    @POST("/api/stt/user/login")
    Observable<OAuth2TokenResponse> login(@QueryMap Map<String, String> params);

    @POST("/api/blackbean/user/logout")
    Observable<BaseResponse> logout();

//    手动传错误信息
    @POST("/api/common/report_error")
    Observable<BaseResponse> reportError(@Query("info") String info);

    @POST("/api/wx/bind")
    Observable<BaseResponse> wechatBind(@Query("code") String code);

    @POST("/api/wx/add_realname")
    Observable<BaseResponse> alterWechatRealname(@Query("name") String name);

    @POST("/api/wether/read")
    Observable<WetherResponse> wetherRead();
}
