/*
 * Adds a bearer Authorization header when an access token is stored, and always sets the
 * User-Agent, on every request sent through the client.
 */
package com.selronix.vttv2.api.interceptor;

import android.text.TextUtils;

import com.selronix.vttv2.App;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加头部
 */
public class AuthenticationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read on each request, so a token saved by TokenAuthenticator is used by the next call
        // without rebuilding the client.
        String accessToken = PreferenceUtils.getPrefString(App.getContext(), "access_token", null);
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("Authorization","Bearer "+accessToken);
        }
        // Useragent
        builder.header("User-Agent", AppContext.getAppendUserUserAgent());

        return chain.proceed(builder.build());
    }
}
