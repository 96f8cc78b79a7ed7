/*
 * Receives UserInfoPresenter's results for the portrait change and the bind info request.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;

public interface IUserInfoView {
    void alterPortraitSuccess(BaseResponse baseResponse);
    void onGetBindInfo(UserBindInfoResponse res);
}
