/*
 * Handles a search task in two steps. searchTaskProcess loads the task's progress by id.
 * reportTaskProfit sends the finished-search event to claim profit. Both replies go to
 * ISearchTaskView, and nothing else is done with them here.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.bean.SearchTaskItemData;
import com.selronix.vttv2.events.BaiduSearchTaskEvent;

public class SearchTaskPresesenter extends BasePresenter<ISearchTaskView> {

    public SearchTaskPresesenter(ISearchTaskView view) {
        super(view);
    }

    /**
     * task_id is sent as given; the SearchTaskItemData reply goes to onTaskProcess.
     */
    public void searchTaskProcess(int task_id) {
        addSubscription(ApiFactory.getTaskAPI().searchTaskProcess(task_id), new BaseCallback<SearchTaskItemData>() {
            @Override
            public void onNext(SearchTaskItemData responses) {
                mView.onTaskProcess(responses);
            }
        });
    }

    /**
     * The whole BaiduSearchTaskEvent is handed to reportSearchProfit. WebTaskPresesenter uses the
     * same event type for web tasks, but with a different endpoint.
     */
    public void reportTaskProfit(BaiduSearchTaskEvent event) {
        addSubscription(ApiFactory.getTaskAPI().reportSearchProfit(event), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.onProfit(responses);
            }
        });
    }

}
