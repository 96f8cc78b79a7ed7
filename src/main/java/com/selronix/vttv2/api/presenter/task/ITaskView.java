/*
 * Receives TaskPresenter's results: overall task progress, the profit from signing in, and the
 * reply to the now_sign check.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.TaskResponse;

public interface ITaskView {
    void showTaskProcessData(TaskResponse taskResponse);

    void signResult(ProfitResponse profitResponse);

    void onCheckSign(BaseResponse baseResponse);
}
