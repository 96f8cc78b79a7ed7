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

/**
 * Answers a 401 by refreshing the token pair and retrying with the access token it stored.
 */
public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // A 401 on the refresh call itself ends here, so the refresh does not recurse.
        if (response.request().url().encodedPath().endsWith("/oauth/refresh_token")) {
            return null;
        }
        String refreshToken = PreferenceUtils.getPrefString(App.getContext(), "refresh_token", null);
        if (!TextUtils.isEmpty(refreshToken)) {
            Map<String,String> map = new HashMap<>();
            map.put("client_id","YOUR_CLIENT_ID");
            map.put("client_secret","YOUR_CLIENT_SECRET");
            map.put("grant_type","refresh_token");
            map.put("refresh_token",refreshToken);
            // Subscribed without a scheduler, the refresh runs on this thread and its result is
            // saved before the retry below is built, so the retry carries the new token.
            ApiFactory.getOauthAPI().refreshToken(map).subscribe(new Observer<Token>() {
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
        // Returning null tells OkHttp to stop and pass the 401 on to the caller; this happens when
        // no access token is stored or the refused request already carried it.
        String accessToken = PreferenceUtils.getPrefString(App.getContext(), "access_token", null);
        if (!TextUtils.isEmpty(accessToken)
                && !("Bearer "+accessToken).equals(response.request().header("Authorization"))) {
            return response.request().newBuilder().header("Authorization","Bearer "+accessToken).build();
        }
        return null;
    }
}
