/*
 * Receives the sign-in screen's results: the profit from signing in, the repair-sign reply, the
 * sign list, flaunt data, and the ad type. Each comes from one Signpresenter call.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.SignListResponse;

public interface ISignView {
    void signResult(ProfitResponse profitResponse);

    void repairSignResult(BaseResponse baseResponse);

    void showSignListData(SignListResponse signListResponse);

    void showFlauntData(FlauntResponse responses);

    void onAdTypeViodeo(AdTypeResponse response);
}
