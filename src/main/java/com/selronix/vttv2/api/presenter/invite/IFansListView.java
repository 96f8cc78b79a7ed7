/*
 * Callback the fan-list presenter calls with each loaded page of fans.
 */
package com.selronix.vttv2.api.presenter.invite;

import com.selronix.vttv2.api.response.FansListResponse;

public interface IFansListView {
    void onGetFansListSuccess(FansListResponse response);
}
