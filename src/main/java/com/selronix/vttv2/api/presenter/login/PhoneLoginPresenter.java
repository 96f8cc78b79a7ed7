/*
 * Handles phone-number login: checking a number, sending an SMS code, and exchanging the number
 * plus the code for tokens. The SMS request encrypts "mobile,,,uuid,,,register" with AESUtil.
 * Login posts an OAuth2 password-grant form whose password field carries the SMS code. A
 * successful login stores the access and refresh tokens in preferences before notifying the view,
 * so code that later reads those keys sees the new tokens.
 */
package com.selronix.vttv2.api.presenter.login;

import android.util.Log;

import com.selronix.vttv2.App;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CheckHdMobileResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.utils.AESUtil;
import com.selronix.vttv2.utils.DeviceUtil;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginPresenter extends BasePresenter<IPhoneLoginView> {
    public PhoneLoginPresenter(IPhoneLoginView view) {
        super(view);
    }

    public void sendSmsCode(String mobile, String uuid) {
        String key = "YOUR_AES_KEY";
        String str = mobile + ",,," + uuid + ",,," + "register";
        String sendCode = AESUtil.encrypt(str, key);
        addSubscription(ApiFactory.getSmsAPI().sendcode(sendCode), new BaseCallback<BaseResponse>() {
            // Replaces the base error handling with a log entry only, so the view is not told of
            // the failure. String.valueOf turns a null message into the text "null".
            @Override
            public void onError(Throwable e) {
                Log.e("ERROR", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BaseResponse resp) {
                mView.onSendSmsCode(resp);
            }
        });
    }

    public void login(String mobile, String code) {
        // Form fields for the token request: the mobile goes in username and the SMS code in
        // password, with loginType PHONE and an empty code field. WeChat login uses that code
        // field for its own code.
        Map<String, String> options = new HashMap<>();
        options.put("client_id", "YOUR_CLIENT_ID");
        options.put("client_secret", "YOUR_CLIENT_SECRET");
        options.put("grant_type", "password");
        options.put("scope", "nomal");
        options.put("username", mobile);
        options.put("password", code);
        options.put("loginType", "PHONE");
        options.put("devid", DeviceUtil.getDeviceId());
        options.put("code", "");
        addSubscription(ApiFactory.getUserAPI().login(options), new BaseCallback<OAuth2TokenResponse>() {
            @Override
            public void onNext(OAuth2TokenResponse resp) {
                // Tokens are saved before onLogin, so they are already in preferences when the
                // view's callback runs.
                PreferenceUtils.setPrefString(App.getContext(), "access_token", resp.getAccess_token());
                PreferenceUtils.setPrefString(App.getContext(), "refresh_token", resp.getRefresh_token());
                mView.onLogin(resp);
            }
        });

    }

    public void checkMobile(String mobile) {
        addSubscription(ApiFactory.getSmsAPI().checkMobile(mobile), new BaseCallback<CheckHdMobileResponse>() {
            @Override
            public void onNext(CheckHdMobileResponse result) {
                // The mobile from the method argument is passed back so the view knows which
                // number the result belongs to.
                mView.onCheckMobile(mobile, result);
            }
        });
    }
}
