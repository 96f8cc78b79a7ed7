/*
 * Retrofit interface whose one POST method returns the refresh-token result as an RxJava
 * Observable of Token.
 */
package com.selronix.vttv2.api.remote.ouath;

import com.selronix.vttv2.api.remote.model.Token;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OauthServiceApi {


    /**
     * 刷新token
     */
    @POST("/api/oauth/refresh_token")
    Observable<Token> refreshToken(@QueryMap Map<String, String> options);

}
