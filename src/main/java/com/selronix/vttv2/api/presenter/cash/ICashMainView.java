/*
 * Callbacks for the cash main screen: one receives the bank cards, the other the result of
 * creating a withdrawal.
 */
package com.selronix.vttv2.api.presenter.cash;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CashCardResponse;

public interface ICashMainView {
    void showCashCard(CashCardResponse resp);

    void showCreateCash(BaseResponse response);
}
