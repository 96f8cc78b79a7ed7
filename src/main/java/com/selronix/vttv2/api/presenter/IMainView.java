/*
 * Callbacks MainPresenter uses for auto-login and bubble results. Because it extends
 * CheckPermissionsListener, the same view also receives permission callbacks.
 */
package com.selronix.vttv2.api.presenter;

import com.selronix.vttv2.api.response.BubbleResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.ui.activity.location.CheckPermissionsListener;

public interface IMainView extends CheckPermissionsListener{


    void autoLoginSuccess(UserInfo resp);
    void autoLoginError();

    void onBubble(BubbleResponse resp);
}
