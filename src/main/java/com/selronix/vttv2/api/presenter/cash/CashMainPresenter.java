/*
 * Loads the user's bank cards and submits a withdrawal request for the ICashMainView it was built
 * with, forwarding each successful response unchanged to the matching view method.
 */
package com.selronix.vttv2.api.presenter.cash;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CashCardResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class CashMainPresenter extends BasePresenter<ICashMainView> {

    public CashMainPresenter(ICashMainView baseView) {
        super(baseView);
    }

    /**
     * 获取银行卡
     */
    public void getCashCard() {
        addSubscription(ApiFactory.getCashAPI().cards(), new BaseCallback<CashCardResponse>() {
            @Override
            public void onNext(CashCardResponse response) {
                mView.showCashCard(response);
            }
        });
    }

    public void create(long amount) {
        // amount goes to the server as given, with no range or sign check here, and the view
        // receives the raw BaseResponse in showCreateCash.
        addSubscription(ApiFactory.getCashAPI().create(amount), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                mView.showCreateCash(response);
            }
        });
    }
}
