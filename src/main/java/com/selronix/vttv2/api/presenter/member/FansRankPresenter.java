/*
 * Loads invite rank data through the invite-rank API: a ranked list for a type and limit, the
 * caller's own rank for a type, and likes. Each request hands its response to a view method,
 * except like, whose response is ignored.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.RankResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.MyRankResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class FansRankPresenter extends BasePresenter<IFansRankView> {

    public FansRankPresenter(IFansRankView view) {
        super(view);
    }

    public void getRankList(String type, long limit) {
        addSubscription(ApiFactory.getInviteRankAPI().list(type, limit), new BaseCallback<RankResponse>() {

            @Override
            public void onNext(RankResponse resp) {
                mView.onGetRankListSuccess(resp);
            }
        });
    }

    /**
     * The success body is empty, so nothing reaches the view after a like is sent.
     */
    public void like(String type, String id) {
        addSubscription(ApiFactory.getInviteRankAPI().addLike(type, id), new BaseCallback<BaseResponse>() {


            @Override
            public void onNext(BaseResponse resp) {

            }
        });
    }

    public void getMyRank(String type) {
        addSubscription(ApiFactory.getInviteRankAPI().myRank(type), new BaseCallback<MyRankResponse>() {
            @Override
            public void onNext(MyRankResponse response) {
                mView.onGetMyRankSuccess(response);
            }
        });
    }
}
