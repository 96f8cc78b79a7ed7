/*
 * Loads spark data for an ISparkView and tells the server to clear the message count. Both are
 * single requests registered through addSubscription.
 */
package com.selronix.vttv2.api.presenter.spark;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.SparkResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class SparkPresenter extends BasePresenter<ISparkView> {

    public SparkPresenter(ISparkView iView) {
        super(iView);
    }

    public void getSparkData() {
        addSubscription(ApiFactory.getSparkAPI().getSparkData(), new BaseCallback<SparkResponse>() {
            @Override
            public void onNext(SparkResponse response) {
                mView.getSparkDataSuccess(response);
            }
        });
    }

    /**
     * onNext is empty, so the view is never told whether the count was cleared. Any count the view
     * shows has to be updated by the caller.
     */
    public void clearMsgNum() {
        addSubscription(ApiFactory.getSparkAPI().clearmsg(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {

            }
        });
    }
}
