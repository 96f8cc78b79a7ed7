/*
 * Loads overall task progress and handles sign-in from the task screen. nowSignCheck queries the
 * sign API's now_sign endpoint, and addSign signs in with the same request Signpresenter.addSign
 * sends. Each reply goes to the matching ITaskView method.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.TaskResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class TaskPresenter extends BasePresenter<ITaskView> {

    public TaskPresenter(ITaskView view) {
        super(view);
    }

    public void getTaskPpopress() {
        addSubscription(ApiFactory.getTaskAPI().taskPropress(), new BaseCallback<TaskResponse>() {
            @Override
            public void onNext(TaskResponse taskResponses) {
                mView.showTaskProcessData(taskResponses);
            }
        });
    }

    /**
     * The reply is only forwarded to onCheckSign. No sign-in follows here, so a view that wants to
     * sign in after the check must call addSign itself.
     */
    public void nowSignCheck() {
        addSubscription(ApiFactory.getSignAPI().now_sign(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse responses) {
                mView.onCheckSign(responses);
            }
        });
    }

    public void addSign() {
        addSubscription(ApiFactory.getSignAPI().add(), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.signResult(responses);
            }
        });
    }

}
