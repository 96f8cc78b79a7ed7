/*
 * Handles web page tasks in the same way SearchTaskPresesenter handles search tasks.
 * WebTaskProcess loads a task's data by id, and reportWebTaskProfit reports a finished
 * BaiduSearchTaskEvent to claim profit. Both replies go to IWebTaskView.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.events.BaiduSearchTaskEvent;

public class WebTaskPresesenter extends BasePresenter<IWebTaskView> {

    public WebTaskPresesenter(IWebTaskView view) {
        super(view);
    }

    /**
     * taskId goes unchanged to webTaskProcess, and the WebPageTaskItemData reply goes to
     * onWebTaskProcess.
     */
    public void WebTaskProcess(int taskId) {
        addSubscription(ApiFactory.getTaskAPI().webTaskProcess(taskId), new BaseCallback<WebPageTaskItemData>() {
            @Override
            public void onNext(WebPageTaskItemData responses) {
                mView.onWebTaskProcess(responses);
            }
        });
    }

    /**
     * Takes the same event type as search tasks but calls the separate reportwebProfit endpoint,
     * delivering to onWebProfit.
     */
    public void reportWebTaskProfit(BaiduSearchTaskEvent event) {
        addSubscription(ApiFactory.getTaskAPI().reportwebProfit(event), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.onWebProfit(responses);
            }
        });
    }
}
