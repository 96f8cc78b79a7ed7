/*
 * Fetches lottery data through the invite-rank API in three separate requests: the draw data, the
 * open-draw data and the draw record. Each success goes to its own view callback. Only the
 * open-draw request overrides error handling, first running BaseCallback's own onError and then
 * telling the view.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.DrawRecordResponse;
import com.selronix.vttv2.api.response.LuckDrawBaseResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class LuckDrawPresenter extends BasePresenter<ILuckDrawView> {
    public LuckDrawPresenter(ILuckDrawView view) {
        super(view);
    }

    public void getLuckDrawData() {
        addSubscription(ApiFactory.getInviteRankAPI().lotteryData(), new BaseCallback<LuckDrawBaseResponse>() {
            @Override
            public void onNext(LuckDrawBaseResponse lotteryDataResponse) {
                mView.onGetDataSuccess(lotteryDataResponse);
            }
        });
    }
    /**
     * Reports through onOpenGetDataSuccess, which keeps it apart from getLuckDrawData even though
     * both share a response type, and a failed request through onOpenGetDataError.
     */
    public void getOpenDrawData() {
        addSubscription(ApiFactory.getInviteRankAPI().OpenlotteryData(), new BaseCallback<LuckDrawBaseResponse>() {
            @Override
            public void onNext(LuckDrawBaseResponse lotteryDataResponse) {
                mView.onOpenGetDataSuccess(lotteryDataResponse);
            }

            @Override
            public void onError(Throwable e) {
                // Calling super first keeps the base error handling, so the view's error callback
                // adds to it rather than replacing it.
                super.onError(e);
                mView.onOpenGetDataError();
            }
        });
    }
    /**
     * As in getLuckDrawData, failures here are left to BaseCallback's default onError.
     */
    public void getDrawRecord() {
        addSubscription(ApiFactory.getInviteRankAPI().DrawRecord(), new BaseCallback<DrawRecordResponse>() {
            @Override
            public void onNext(DrawRecordResponse drawRecordResponse) {
                mView.onDrawRecordSuccess(drawRecordResponse);
            }
        });
    }
}
