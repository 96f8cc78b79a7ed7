/*
 * Logs in with a mobile number and SMS code through PhoneLoginPresenter. A code request first
 * checks the number with checkMobile, and only a successful check sends the SMS and starts a
 * 60-second countdown. A successful login stores the user in AppContext and posts a login-success
 * event. This fragment also receives that event and finishes its activity. A failed login logs
 * out, and it opens the locked-account screen when the returned details are marked locked.
 */
package com.selronix.vttv2.ui.fragments.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.login.IPhoneLoginView;
import com.selronix.vttv2.api.presenter.login.PhoneLoginPresenter;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CheckHdMobileResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.utils.DeviceUtil;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机号 + 短信验证码登录。
 */
public class PhoneLoginFragment extends BaseMvpFragment<PhoneLoginPresenter> implements IPhoneLoginView {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "手机号登录");
        FragmentContainerActivity.launch(activity, PhoneLoginFragment.class, args);
    }

    private EditText mobileText;
    private EditText codeText;
    private Button codeBtn;
    /**
     * Countdown started after a successful number check. onDestroy cancels it so it stops touching
     * the button.
     */
    private CountDownTimer timer;

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mobileText = (EditText) rootView.findViewById(R.id.mobileText);
        codeText = (EditText) rootView.findViewById(R.id.codeText);
        codeBtn = (Button) rootView.findViewById(R.id.codeBtn);
        codeBtn.setOnClickListener(v -> codeBtnClick());
        rootView.findViewById(R.id.btnLogin).setOnClickListener(v -> loginClick());
    }

    private void codeBtnClick() {
        String mobile = mobileText.getText().toString().trim();
        if (!Utils.isMobile(mobile)) {
            ViewUtil.showMessage(3, "请输入正确的手机号码");
            return;
        }
        // The button is disabled before the check so repeated taps cannot start parallel checks.
        // onCheckMobile re-enables it on failure, and the countdown does so when it finishes.
        codeBtn.setEnabled(false);
        presenter.checkMobile(mobile);
    }

    private void loginClick() {
        String mobile = mobileText.getText().toString().trim();
        String code = codeText.getText().toString().trim();
        if (!Utils.isMobile(mobile)) {
            ViewUtil.showMessage(3, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ViewUtil.showMessage(3, "请输入验证码");
            return;
        }
        presenter.login(mobile, code);
    }

    /**
     * The SMS goes to the phone passed in with the result, not to a value read again from the
     * field.
     */
    @Override
    public void onCheckMobile(String phone, CheckHdMobileResponse result) {
        if (!result.isSuccess()) {
            codeBtn.setEnabled(true);
            ViewUtil.showMessage(3, result.getRtnMsg());
            return;
        }
        presenter.sendSmsCode(phone, DeviceUtil.getDeviceId());
        // The countdown starts when the send is requested, whatever onSendSmsCode later reports.
        startCountDown();
    }

    private void startCountDown() {
        // Runs 60 s in 1 s ticks, and the label shows the remaining whole seconds; for example,
        // 30500 ms left shows 30.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                codeBtn.setText("发送验证码");
                codeBtn.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onSendSmsCode(BaseResponse baseResponse) {
        ViewUtil.showMessage(baseResponse.isSuccess() ? 2 : 3, baseResponse.getRtnMsg());
    }

    @Override
    public void onLogin(OAuth2TokenResponse resp) {
        // The user is stored before the event is posted, so subscribers already see the logged-in
        // state.
        if (resp.isSuccess()) {
            ViewUtil.showMessage(2, resp.getRtnMsg());
            AppContext.login(resp.getUserDetails());
            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
        } else {
            // Any failure clears the stored login. The locked screen opens only when details are
            // present and getLocked is exactly TRUE, so a null flag counts as not locked.
            AppContext.logout();
            ViewUtil.showMessage(3, resp.getRtnMsg());
            if (resp.getUserDetails() != null && Boolean.TRUE.equals(resp.getUserDetails().getLocked())) {
                LockedUserFragment.launch(_mActivity);
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Any login-success event on the default bus finishes this container, whichever screen
        // posted it.
        if (LoginEvent.LOGIN_SUCCESS.equals(event.status)) {
            _mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        // This pairs with the guarded registration in setupViews.
        EventBus.getDefault().unregister(this);
    }
}
