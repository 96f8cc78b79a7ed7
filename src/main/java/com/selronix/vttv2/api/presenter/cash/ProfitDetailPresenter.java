/*
 * Gathers earnings data for the IProfitDetailView: the user's profit summary, a paged detail list,
 * flaunt data and the reward for flaunting. Each method starts its own independent request through
 * addSubscription and forwards the success result to one view method, so the calls may be made in
 * any order and their results may arrive in any order.
 */
package com.selronix.vttv2.api.presenter.cash;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitDetailListResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class ProfitDetailPresenter extends BasePresenter<IProfitDetailView> {
    public ProfitDetailPresenter(IProfitDetailView baseView) {
        super(baseView);
    }

    /**
     * 获取用户收益
     */
    public void getUserProfit() {
        addSubscription(ApiFactory.getUsersProfitAPI().getUsersProfit(), new BaseCallback<UsersProfitResponse>() {
            @Override
            public void onNext(UsersProfitResponse resp) {
                mView.onGetProfitSuccess(resp);
            }
        });
    }

    /**
     * 获取详情列表
     */
    public void getDetailList(int pageIndex, int pageSize) {
        // Detail rows come from the task API, not the profit API used for the summary; pageIndex
        // and pageSize are passed through untouched.
        addSubscription(ApiFactory.getTaskAPI().getProfitDetailList(pageIndex, pageSize),
                new BaseCallback<ProfitDetailListResponse>() {
                    @Override
                    public void onNext(ProfitDetailListResponse resp) {
                        mView.onGetDetailListSuccess(resp);
                    }
                });
    }

    /**
     * 炫耀数据
     */
    public void getFlauntData() {
        addSubscription(ApiFactory.getInviteAPI().flauntData(), new BaseCallback<FlauntResponse>() {
            @Override
            public void onNext(FlauntResponse resp) {
                mView.onGetFlauntSuccess(resp);
            }
        });
    }

    /**
     * 点击炫耀特权
     */
    public void addFlauntProfit() {
        // Each call sends a fresh request, so repeated taps issue repeated requests unless the
        // view prevents them.
        addSubscription(ApiFactory.getTaskAPI().addFlauntProfit(), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse resp) {
                mView.onAddFlauntProfit(resp);
            }
        });
    }

}
