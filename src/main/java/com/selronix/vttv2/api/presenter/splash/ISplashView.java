/*
 * Receives the splash screen's results: the app configuration or its failure, and the test-login
 * reply or its failure.
 */
package com.selronix.vttv2.api.presenter.splash;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.bean.AppConfigs;

public interface ISplashView {
    void onConfigSuccess(AppConfigs configs);

    void onConfigError();

    void onTestLogin(BaseResponse response);

    void onTestLoginError();
}
