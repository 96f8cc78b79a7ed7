/*
 * Profit lookup and account saving as Retrofit POSTs, each delivered through an RxJava Observable.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UsersProfitAPI {
    @POST("/api/user/profit")
    Observable<UsersProfitResponse> getUsersProfit();

    /**
     * account, realname and code are query parameters; a null one is omitted rather than sent
     * empty.
     */
    @POST("/api/cash/save_alipay")
    Observable<BaseResponse> alterAlipay(@Query("account") String account,
                                              @Query("realname") String realname,
                                              @Query("code") String code);

}
