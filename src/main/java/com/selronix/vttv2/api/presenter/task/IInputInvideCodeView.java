/*
 * Receives the top user's info and the profit reply after an invite code is submitted.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UserInfo;

public interface IInputInvideCodeView {
    void showTopUser(UserInfo info);

    void addInviteResult(ProfitResponse profitResponse);
}
