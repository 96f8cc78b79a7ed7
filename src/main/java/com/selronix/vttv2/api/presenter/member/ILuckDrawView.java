/*
 * Receives lottery results. The two data callbacks share LuckDrawBaseResponse, and
 * onOpenGetDataError is called only when the open-draw request fails.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.response.DrawRecordResponse;
import com.selronix.vttv2.api.response.LuckDrawBaseResponse;

public interface ILuckDrawView {
    void onGetDataSuccess(LuckDrawBaseResponse response);
    void onOpenGetDataSuccess(LuckDrawBaseResponse response);
    void onOpenGetDataError();
    void onDrawRecordSuccess(DrawRecordResponse response);
}
