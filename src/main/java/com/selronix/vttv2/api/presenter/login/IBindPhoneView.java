/*
 * Receives BindPhonePresenter's success results, with one method for each code request and one for
 * the phone-number change.
 */
package com.selronix.vttv2.api.presenter.login;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;

public interface IBindPhoneView {
    void onSendCodeSuccess(BaseResponse resp);

    void onAlterPhoneNumberSuccess(ProfitResponse profitResponse);
    void onSendViceoCodeSuccess(BaseResponse resp);
}
