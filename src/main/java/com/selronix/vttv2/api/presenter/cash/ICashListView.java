/*
 * Callback the cash list presenter uses to deliver a fetched page of withdrawal records.
 */
package com.selronix.vttv2.api.presenter.cash;

import com.selronix.vttv2.api.response.CashListResponse;

public interface ICashListView {
    void showCashList(CashListResponse resp);
}
