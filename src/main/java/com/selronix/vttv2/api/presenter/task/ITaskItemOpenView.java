/*
 * Receives TaskOpenPresenter's results: task progress for a video type, the profit for a reported
 * video, flaunt data and its profit, and the ad type.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.bean.TaskItemData;

public interface ITaskItemOpenView {
    void onTaskItemProcess(TaskItemData taskItemData);

    void onReportTaskVideo(ProfitResponse profitResponse);

    void showFlauntData(FlauntResponse responses);

    void addFlauntProfit(ProfitResponse profitResponse);

    void onAdTypeViodeo(AdTypeResponse response);
}
