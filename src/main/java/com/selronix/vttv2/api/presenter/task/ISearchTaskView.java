/*
 * Receives a search task's progress data and the profit reply after its completion is reported.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.bean.SearchTaskItemData;

public interface ISearchTaskView {
    void onTaskProcess(SearchTaskItemData responses);

    void onProfit(ProfitResponse profitResponse);
}
