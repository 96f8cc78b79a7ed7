/*
 * Receives FansRankPresenter results: the ranked list for a type and the caller's own rank.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.remote.model.RankResponse;
import com.selronix.vttv2.api.response.MyRankResponse;

public interface IFansRankView{

    void onGetRankListSuccess(RankResponse model);

    void onGetMyRankSuccess(MyRankResponse response);


}
