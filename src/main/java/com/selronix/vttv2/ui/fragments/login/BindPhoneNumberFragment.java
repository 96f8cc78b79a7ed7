/*
 * Binds a phone number to the account. The user enters a mobile number and requests an SMS or
 * voice code through BindPhonePresenter, then submits the number, the code and an MD5 hash of the
 * password. The presenter reports back through the on...Success callbacks. A successful bind posts
 * cash-info and task-state events, reloads the user in the background and finishes the host
 * activity. Each code request locks both send buttons for a 60-second countdown.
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
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.presenter.login.BindPhonePresenter;
import com.selronix.vttv2.api.presenter.login.IBindPhoneView;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.TaskStateChanggeEvent;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.utils.DeviceUtil;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定手机号：短信或语音验证码，并设置登录密码。
 */
public class BindPhoneNumberFragment extends BaseMvpFragment<BindPhonePresenter> implements IBindPhoneView {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "绑定手机号");
        FragmentContainerActivity.launch(activity, BindPhoneNumberFragment.class, args);
    }

    private EditText mobileText;
    private EditText codeText;
    private EditText pwdText;
    private Button codeBtn;
    private View voiceCodeBtn;
    /**
     * Countdown of the current send cycle. It is kept so onDestroy can cancel it and stop ticks
     * against views that are gone.
     */
    private CountDownTimer timer;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        mobileText = (EditText) rootView.findViewById(R.id.mobileText);
        codeText = (EditText) rootView.findViewById(R.id.codeText);
        pwdText = (EditText) rootView.findViewById(R.id.pwdText);
        codeBtn = (Button) rootView.findViewById(R.id.codeBtn);
        voiceCodeBtn = rootView.findViewById(R.id.voiceCodeBtn);
        codeBtn.setOnClickListener(v -> sendCode(false));
        voiceCodeBtn.setOnClickListener(v -> sendCode(true));
        rootView.findViewById(R.id.btnOk).setOnClickListener(v -> okClick());
    }

    /**
     * Rejects numbers that fail Utils.isMobile before any request; otherwise it sends the chosen
     * kind of code request and starts the lock.
     */
    private void sendCode(boolean voice) {
        String mobile = mobileText.getText().toString().trim();
        if (!Utils.isMobile(mobile)) {
            ViewUtil.showMessage(3, "请输入正确的手机号码");
            return;
        }
        if (voice) {
            presenter.sendViceoCode(mobile);
        } else {
            presenter.sendCode(mobile, DeviceUtil.getDeviceId());
        }
        // The buttons are disabled as soon as the request is sent, not when it succeeds, so a
        // failed send still waits out the full countdown.
        codeBtn.setEnabled(false);
        voiceCodeBtn.setEnabled(false);
        // Ticks every 1000 ms over 60000 ms, and the label shows whole seconds left; for example,
        // 59400 ms remaining shows 59 through integer division.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Only onFinish re-enables the buttons, so the voice button also stays locked for
                // the whole cycle.
                codeBtn.setText("发送验证码");
                codeBtn.setEnabled(true);
                voiceCodeBtn.setEnabled(true);
            }
        }.start();
    }

    /**
     * Checks the fields in order and stops at the first failure: number format, then a non-empty
     * code, then a password of at least six characters.
     */
    private void okClick() {
        String mobile = mobileText.getText().toString().trim();
        String code = codeText.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the six-character minimum.
        String pwd = pwdText.getText().toString();
        if (!Utils.isMobile(mobile)) {
            ViewUtil.showMessage(3, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ViewUtil.showMessage(3, "请输入验证码");
            return;
        }
        if (pwd.length() < 6) {
            ViewUtil.showMessage(3, "密码最少不少与6位");
            return;
        }
        // Only the MD5 hash of the password is passed on, never the plain text.
        presenter.alterPhoneNumber(mobile, code, Utils.md5(pwd));
    }

    @Override
    public void onSendCodeSuccess(BaseResponse resp) {
        // The message type, 2 or 3, follows the success flag, and the server's text is shown
        // either way.
        ViewUtil.showMessage(resp.isSuccess() ? 2 : 3, resp.getRtnMsg());
    }

    @Override
    public void onSendViceoCodeSuccess(BaseResponse resp) {
        ViewUtil.showMessage(resp.isSuccess() ? 2 : 3, resp.getRtnMsg());
    }

    @Override
    public void onAlterPhoneNumberSuccess(ProfitResponse profitResponse) {
        // On failure the server message is shown and the screen stays open for another try.
        if (!profitResponse.isSuccess()) {
            ViewUtil.showMessage(3, profitResponse.getRtnMsg());
            return;
        }
        ViewUtil.showMessage(2, profitResponse.getRtnMsg());
        // Posts both change events so their subscribers can react to the new binding.
        EventBus.getDefault().post(new UserCashInfoChangeEvent());
        EventBus.getDefault().post(new TaskStateChanggeEvent());
        refreshUser();
        // The activity finishes at once. The reload started by refreshUser is not cancelled here,
        // so its result can still update AppContext afterwards.
        _mActivity.finish();
    }

    /**
     * 重新读取当前用户，使 AppContext.user 带上新绑定的手机号。
     */
    private void refreshUser() {
        ApiFactory.getUserAPI().autoLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // A null result leaves the user stored in AppContext unchanged.
                        if (userInfo != null) {
                            AppContext.login(userInfo);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // timer is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
