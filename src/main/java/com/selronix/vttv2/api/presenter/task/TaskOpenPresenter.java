/*
 * Serves a task item screen that plays video tasks. It loads progress for a video type, reports
 * when a task video is opened and when it is completed, and handles flaunt data, flaunt profit and
 * the ad type. Each method sends one request through addSubscription. Every reply is forwarded to
 * ITaskItemOpenView except openTTVideo's, which is dropped.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.bean.TaskItemData;

public class TaskOpenPresenter extends BasePresenter<ITaskItemOpenView> {
    public TaskOpenPresenter(ITaskItemOpenView view) {
        super(view);
    }

    /**
     * Takes no arguments; the task API decides the reply, and the ProfitResponse goes to
     * addFlauntProfit.
     */
    public void addFlauntProfit() {
        addSubscription(ApiFactory.getTaskAPI().addFlauntProfit(), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.addFlauntProfit(responses);
            }
        });
    }

    public void getFlauntData() {
        addSubscription(ApiFactory.getInviteAPI().flauntData(), new BaseCallback<FlauntResponse>() {
            @Override
            public void onNext(FlauntResponse responses) {
                mView.showFlauntData(responses);
            }
        });
    }

    /**
     * videoType is passed as given to taskItemPropress; the TaskItemData reply goes to
     * onTaskItemProcess.
     */
    public void getTaskItemProcess(String videoType) {
        addSubscription(ApiFactory.getTaskAPI().taskItemPropress(videoType), new BaseCallback<TaskItemData>() {
            @Override
            public void onNext(TaskItemData taskItemData) {
                mView.onTaskItemProcess(taskItemData);
            }
        });
    }

    public void loadTypeVideo() {
        addSubscription(ApiFactory.getTaskAPI().adTypeVideo(), new BaseCallback<AdTypeResponse>() {
            @Override
            public void onNext(AdTypeResponse responses) {
                mView.onAdTypeViodeo(responses);
            }
        });
    }

    /**
     * Reports to the task API that the video for taskId and thirdId was opened. onNext is empty,
     * so the view receives no callback for this request.
     */
    public void openTTVideo(String taskId, String thirdId) {
        addSubscription(ApiFactory.getTaskAPI().reportOpenTaskVideo(taskId, thirdId), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse responses) {
            }
        });
    }

    /**
     * Sends the same two ids to reportTaskVideo, and the ProfitResponse reply goes to
     * onReportTaskVideo.
     */
    public void reportTTVideo(String taskId, String thirdId) {
        addSubscription(ApiFactory.getTaskAPI().reportTaskVideo(taskId, thirdId), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.onReportTaskVideo(responses);
            }
        });
    }

}
