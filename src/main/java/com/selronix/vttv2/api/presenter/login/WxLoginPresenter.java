/*
 * Runs WeChat-based account actions: logging in with a WeChat authorization code, binding WeChat
 * to the current account, changing the WeChat real name and reading bind info. Login posts the
 * same token form as phone login, but with empty username and password, loginType WeChat, the
 * code, and both a device id and the IMEI. On success the tokens are stored in preferences before
 * the view is told. If login or bind fails, the view's doFinish is called instead of a success
 * method.
 */
package com.selronix.vttv2.api.presenter.login;

import com.selronix.vttv2.App;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.utils.DeviceUtil;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class WxLoginPresenter extends BasePresenter<IWxLoginView> {
    public WxLoginPresenter(IWxLoginView view) {
        super(view);
    }

    public void login(String code) {
        // Unlike phone login, this form also sends deviceid from DeviceUtil.getIMEI and an info
        // label, and only the code field carries the credential.
        Map<String, String> options = new HashMap<>();
        options.put("client_id", "YOUR_CLIENT_ID");
        options.put("client_secret", "YOUR_CLIENT_SECRET");
        options.put("grant_type", "password");
        options.put("scope", "nomal");
        options.put("username", "");
        options.put("password", "");
        options.put("loginType", "WeChat");
        options.put("devid", DeviceUtil.getDeviceId());
        options.put("deviceid", DeviceUtil.getIMEI(App.getContext()));
        options.put("code", code);
        options.put("info", "微信登陆");
        addSubscription(ApiFactory.getUserAPI().login(options), new BaseCallback<OAuth2TokenResponse>() {
            @Override
            public void onNext(OAuth2TokenResponse resp) {
                PreferenceUtils.setPrefString(App.getContext(), "access_token", resp.getAccess_token());
                PreferenceUtils.setPrefString(App.getContext(), "refresh_token", resp.getRefresh_token());
                mView.onWxLoginSuccess(resp);
            }

            // Does not call super.onError, unlike LuckDrawPresenter's open-draw request, so the
            // view only gets doFinish.
            @Override
            public void onError(Throwable e) {
                mView.doFinish();
            }
        });
    }

    public void bind(String code) {
        addSubscription(ApiFactory.getUserAPI().wechatBind(code), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.onBindSuccess(baseResponse);
            }

            @Override
            public void onError(Throwable e) {
                mView.doFinish();
            }
        });
    }

    /**
     * No onError override here, so failures follow BaseCallback's default handling.
     */
    public void alterWechatRealname(String realname) {
        addSubscription(ApiFactory.getUserAPI().alterWechatRealname(realname), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.alterWechatRealnameSuccess(baseResponse);
            }
        });
    }

    public void getBindInfo() {
        addSubscription(ApiFactory.getUserAPI().binds(), new BaseCallback<UserBindInfoResponse>() {
            @Override
            public void onNext(UserBindInfoResponse userBindInfoResponse) {
                mView.getBindInfoSuccess(userBindInfoResponse);
            }
        });
    }
}
