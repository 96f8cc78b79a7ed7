/*
 * Receives phone-login results: the token response after login, the SMS send result, and a mobile
 * check result paired with the number that was checked.
 */
package com.selronix.vttv2.api.presenter.login;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CheckHdMobileResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;

public interface IPhoneLoginView {

    void onLogin(OAuth2TokenResponse resp);

    void onSendSmsCode(BaseResponse baseResponse);

    void onCheckMobile(String phone, CheckHdMobileResponse result);
}
