/*
 * Receives a web page task's data and the profit reply after the task is reported.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.response.ProfitResponse;

public interface IWebTaskView {
    void onWebTaskProcess(WebPageTaskItemData responses);

    void onWebProfit(ProfitResponse profitResponse);
}
