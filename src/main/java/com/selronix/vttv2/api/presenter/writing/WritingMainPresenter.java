/*
 * Runs the writing API's block check and passes its BaseResponse unchanged to
 * IWritingMainView.blockSuccess, keeping no state of its own beyond what BasePresenter holds.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class WritingMainPresenter extends BasePresenter<IWritingMainView> {

    public WritingMainPresenter(IWritingMainView view) {
        super(view);
    }

    public void blockCheck() {
        addSubscription(ApiFactory.getWritingAPI().blockCheck(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.blockSuccess(baseResponse);
            }
        });
    }
}
