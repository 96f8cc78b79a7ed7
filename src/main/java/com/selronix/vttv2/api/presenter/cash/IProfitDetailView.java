/*
 * Callbacks through which ProfitDetailPresenter delivers the user's profit totals, a page of
 * profit details, flaunt data and the result of claiming the flaunt reward, one method per
 * request.
 */
package com.selronix.vttv2.api.presenter.cash;

import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitDetailListResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;

public interface IProfitDetailView {

    void onGetProfitSuccess(UsersProfitResponse resp);

    void onGetDetailListSuccess(ProfitDetailListResponse resp);

    void onGetFlauntSuccess(FlauntResponse resp);

    void onAddFlauntProfit(ProfitResponse resp);

}
