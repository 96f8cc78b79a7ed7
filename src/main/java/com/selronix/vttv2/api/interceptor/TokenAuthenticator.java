package com.selronix.vttv2.api.interceptor;

import android.text.TextUtils;

import com.selronix.vttv2.App;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.Token;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Answers a 401 by starting a token refresh and retrying with whatever access token is stored at
 * that moment.
 */
public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String refreshToken = PreferenceUtils.getPrefString(App.getContext(), "refresh_token", null);
        if (!TextUtils.isEmpty(refreshToken)) {
            Map<String,String> map = new HashMap<>();
            map.put("client_id","YOUR_CLIENT_ID");
            map.put("client_secret","YOUR_CLIENT_SECRET");
            map.put("grant_type","refresh_token");
            map.put("refresh_token",refreshToken);
            // The refresh call is asynchronous and its result is saved on the main thread, so the
            // retry built below usually uses the token stored before the refresh. The refresh
            // request itself goes through this client and can reach this authenticator again if it
            // also gets a 401.
            ApiFactory.getOauthAPI().refreshToken(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Token>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Token token) {
                    if (token != null) {
                        PreferenceUtils.setPrefString(App.getContext(), "access_token", token.getAccessToken());
                        PreferenceUtils.setPrefString(App.getContext(), "refresh_token", token.getRefreshToken());
                    }
                }
            });
        }
        // Returning null tells OkHttp to stop and pass the 401 on to the caller; this happens only
        // when no access token is stored.
        String accessToken = PreferenceUtils.getPrefString(App.getContext(), "access_token", null);
        if (!TextUtils.isEmpty(accessToken)) {
            return response.request().newBuilder().header("Authorization","Bearer "+accessToken).build();
        }
        return null;
    }
}
