/*
 * Backs the sign-in screen. It loads the sign list, signs in, repairs missed sign-ins, and loads
 * flaunt data and the ad type, sending each reply to the matching ISignView method. Each call is
 * an independent request: no callback starts another. A caller that wants a fresh sign list after
 * signing in or repairing must call getSignList again itself.
 */
package com.selronix.vttv2.api.presenter.task;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.SignListResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class Signpresenter extends BasePresenter<ISignView> {
    public Signpresenter(ISignView view) {
        super(view);
    }

    public void getSignList() {
        addSubscription(ApiFactory.getSignAPI().signList(), new BaseCallback<SignListResponse>() {
            @Override
            public void onNext(SignListResponse responses) {
                mView.showSignListData(responses);
            }
        });
    }

    /**
     * TaskPresenter.addSign sends this same request; here the ProfitResponse goes to
     * ISignView.signResult.
     */
    public void addSign() {
        addSubscription(ApiFactory.getSignAPI().add(), new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse responses) {
                mView.signResult(responses);
            }
        });
    }

    /**
     * days is passed unchanged to repairSign. Unlike addSign, the reply is a plain BaseResponse
     * with no profit type.
     */
    public void repairSign(int days) {
        addSubscription(ApiFactory.getSignAPI().repairSign(days), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse responses) {
                mView.repairSignResult(responses);
            }
        });
    }

    /**
     * Uses the invite API rather than the sign API; TaskOpenPresenter.getFlauntData makes the same
     * call.
     */
    public void getFlauntData() {
        addSubscription(ApiFactory.getInviteAPI().flauntData(), new BaseCallback<FlauntResponse>() {
            @Override
            public void onNext(FlauntResponse responses) {
                mView.showFlauntData(responses);
            }
        });
    }

    /**
     * The ad type comes from the task API's adTypeVideo, the same request
     * TaskOpenPresenter.loadTypeVideo sends.
     */
    public void loadTypeVideo() {
        addSubscription(ApiFactory.getTaskAPI().adTypeVideo(), new BaseCallback<AdTypeResponse>() {
            @Override
            public void onNext(AdTypeResponse responses) {
                mView.onAdTypeViodeo(responses);
            }
        });
    }
}
