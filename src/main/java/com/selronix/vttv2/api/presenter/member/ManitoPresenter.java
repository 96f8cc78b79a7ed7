/*
 * Loads two independent pieces of data from the invite-rank API, the lamp string list and the rank
 * counts, and passes each to its view callback on success.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.RankCountResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

import java.util.List;

public class ManitoPresenter extends BasePresenter<IManitoView> {
    public ManitoPresenter(IManitoView view) {
        super(view);
    }

    public void onGetlamp(){
        // The response is typed as a plain List<String> and is handed to the view as received.
        addSubscription(ApiFactory.getInviteRankAPI().lamp(), new BaseCallback<List<String>>() {
            @Override
            public void onNext(List<String> list) {
                mView.onGetlampSuccess(list);
            }
        });
    }
    public void getRankCount() {
        addSubscription(ApiFactory.getInviteRankAPI().rankCount(), new BaseCallback<RankCountResponse>() {
            @Override
            public void onNext(RankCountResponse rankCountResponse) {
                mView.onGetRankCountSuccess(rankCountResponse);
            }
        });
    }
}
