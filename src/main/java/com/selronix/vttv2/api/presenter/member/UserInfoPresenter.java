/*
 * Serves the user info screen by reading bind info and changing the portrait through the user API,
 * forwarding each success response to its view callback.
 */
package com.selronix.vttv2.api.presenter.member;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.AlterPortraitRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    public UserInfoPresenter(IUserInfoView view) {

        super(view);

    }


    public void getBindInfo(){
        addSubscription(ApiFactory.getUserAPI().binds(), new BaseCallback<UserBindInfoResponse>() {
            @Override
            public void onNext(UserBindInfoResponse userBindInfoResponse) {
                mView.onGetBindInfo(userBindInfoResponse);
            }
        });
    }

    public void alterPortrait(String portrait) {
        // The portrait value is wrapped in an AlterPortraitRequest body, as in MemberPresenter,
        // but here success is reported through alterPortraitSuccess.
        AlterPortraitRequest request = new AlterPortraitRequest();
        request.setPortrait(portrait);
        addSubscription(ApiFactory.getUserAPI().alterPortrait(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.alterPortraitSuccess(baseResponse);
            }
        });
    }

}
