/*
 * Gets the top user from the invite API and submits an invite code through the task API. Each
 * reply goes to the matching IInputInvideCodeView method.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class InputInvideCodePresesenter extends BasePresenter<IInputInvideCodeView> {
    public InputInvideCodePresesenter(IInputInvideCodeView view) {
        super(view);
    }

    public void getTop() {
        addSubscription(ApiFactory.getInviteAPI().top(), new BaseCallback<UserInfo>() {
            @Override
            public void onNext(UserInfo responses) {
                mView.showTopUser(responses);
            }
        });
    }

    /**
     * The code goes unchanged to the task API's addInvite rather than the invite API. The reply is
     * a ProfitResponse, which goes to addInviteResult.
     */
    public void addInvite(String inviteCode) {
        addSubscription(ApiFactory.getTaskAPI().addInvite(inviteCode), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.addInviteResult(responses);
            }
        });
    }
}
