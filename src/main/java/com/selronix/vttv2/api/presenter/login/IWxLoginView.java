/*
 * Receives WeChat login and binding results. WxLoginPresenter calls doFinish when its login or
 * bind request fails, and the other methods report successes.
 */
package com.selronix.vttv2.api.presenter.login;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;

public interface IWxLoginView {
    void onWxLoginSuccess(OAuth2TokenResponse resp);

    void onBindSuccess(BaseResponse resp);

    void doFinish();

    void alterWechatRealnameSuccess(BaseResponse resp);

    void getBindInfoSuccess(UserBindInfoResponse resp);
}
