/*
 * Requests one page of withdrawal records for the ICashListView passed at construction and hands
 * the whole response to showCashList when the request succeeds; errors are left to BaseCallback's
 * default onError.
 */
package com.selronix.vttv2.api.presenter.cash;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.CashListResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class CashListPresenter extends BasePresenter<ICashListView> {
    public CashListPresenter(ICashListView baseView) {
        super(baseView);
    }

    /**
     * 获取提现列表
     */
    public void getCashList(int page) {
        addSubscription(ApiFactory.getCashAPI().list(page), new BaseCallback<CashListResponse>() {
            @Override
            public void onNext(CashListResponse resp) {
                mView.showCashList(resp);
            }
        });
    }

}
