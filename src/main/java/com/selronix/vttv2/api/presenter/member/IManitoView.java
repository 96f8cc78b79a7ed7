/*
 * Receives the lamp string list and the rank counts loaded by ManitoPresenter.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.response.RankCountResponse;

import java.util.List;

public interface IManitoView{

    void onGetlampSuccess(List<String> list);

    void onGetRankCountSuccess(RankCountResponse response);
}
