/*
 * Receives the invite presenter's results: the invite summary data and pages of the fan list.
 */
package com.selronix.vttv2.api.presenter.invite;

import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.api.response.InviteResponse;

public interface IInviteView {
    void showDataResult(InviteResponse response);
    void showFansList(FansListResponse response);
}
