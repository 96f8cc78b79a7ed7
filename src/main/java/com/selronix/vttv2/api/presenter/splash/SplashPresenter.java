/*
 * Does startup work for a splash screen: it fetches the app configuration, sends a test-login
 * request, and creates local folders. Unlike the other presenters, both network calls override
 * onError. A failure therefore reaches the view as onConfigError or onTestLoginError instead of
 * being left to BaseCallback.
 */
package com.selronix.vttv2.api.presenter.splash;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.bean.AppConfigs;

import java.io.File;

public class SplashPresenter extends BasePresenter<ISplashView> {

    public SplashPresenter(ISplashView iView) {
        super(iView);
    }

    public void getBaseUrl() {
        // The current time in milliseconds is the config request's only argument, so each call
        // sends a different value.
        long time = System.currentTimeMillis();
        addSubscription(ApiFactory.getAppConfigAPI().getBaseConfig(time), new BaseCallback<AppConfigs>() {

            @Override
            public void onNext(AppConfigs configs) {
                mView.onConfigSuccess(configs);
            }

            @Override
            public void onError(Throwable e) {
                mView.onConfigError();
            }
        });
    }

    /**
     * Success goes to onTestLogin with the raw reply, and any error goes to onTestLoginError
     * without the Throwable.
     */
    public void getTestLogin() {
        addSubscription(ApiFactory.getAppConfigAPI().getTestLogin(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                mView.onTestLogin(response);
            }

            @Override
            public void onError(Throwable e) {
                mView.onTestLoginError();
            }
        });
    }

    /**
     * Each folder under AppContext's paths is created only when it does not exist. The base and
     * cache folders use mkdirs, which also creates missing parents. The tmp folder uses mkdir,
     * which creates only the last path element. The boolean results are not read.
     */
    public void createAppFolder() {
        File file = new File(AppContext.getBasePath());
        if (!file.exists()) {
            file.mkdirs();
        }


        File tmp = new File(AppContext.getTmpFolderPath());
        if (!tmp.exists()) {
            tmp.mkdir();
        }

        File caches = new File(AppContext.getCacheFolderPath());
        if (!caches.exists()) {
            caches.mkdirs();
        }
    }

}
