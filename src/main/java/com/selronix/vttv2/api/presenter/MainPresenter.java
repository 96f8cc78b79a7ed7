/*
 * Main-screen presenter. It sends device-info and location reports, loads bubble data and attempts
 * auto-login from a stored token. Every request goes through addSubscription. Only getBubble and
 * autoLogin report back to IMainView; the two report methods drop their responses.
 */
package com.selronix.vttv2.api.presenter;

import android.text.TextUtils;

import com.selronix.vttv2.App;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.ReportDevinfoRequest;
import com.selronix.vttv2.api.request.ReportLocationRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.BubbleResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.utils.PreferenceUtils;

public class MainPresenter extends BasePresenter<IMainView> {


    public MainPresenter(IMainView view) {
        super(view);
    }

    /**
     * onNext is empty, so the view hears nothing when the device-info report succeeds.
     */
    public void putDevinfo(ReportDevinfoRequest request) {
        addSubscription(ApiFactory.getUserAPI().reportDevinfo(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse resp) {

            }
        });
    }

    /**
     * Like putDevinfo, but for the location report; the response is dropped.
     */
    public void reportLocation(ReportLocationRequest request) {
        addSubscription(ApiFactory.getUserAPI().reportLocation(request), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse resp) {

            }
        });
    }

    public void getBubble(){
        addSubscription(ApiFactory.getSparkAPI().bubble(), new BaseCallback<BubbleResponse>() {
            @Override
            public void onNext(BubbleResponse resp) {
                mView.onBubble(resp);
            }
        });
    }

    public void autoLogin(){

        // The null default makes a missing key read as null. TextUtils.isEmpty treats null and ""
        // alike, so both count as no token.
        String token = PreferenceUtils.getPrefString(App.getContext(), "access_token", null);

        // With no token, no request is sent and the view gets autoLoginError at once.
        if (TextUtils.isEmpty(token)){
           mView.autoLoginError();
           return;
        }

        addSubscription(ApiFactory.getUserAPI().autoLogin(), new BaseCallback<UserInfo>() {
            @Override
            public void onNext(UserInfo resp) {

                mView.autoLoginSuccess(resp);

            }

            // This override does not call super, so a failed request ends in the same
            // autoLoginError as a missing token. The view sees a single failure path either way.
            @Override
            public void onError(Throwable e) {

                mView.autoLoginError();
            }
        });
    }


}
