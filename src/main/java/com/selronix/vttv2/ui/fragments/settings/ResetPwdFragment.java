/*
 * Resets an account password through an SMS code check done in two stages on one screen. A valid
 * mobile number enables the send button. Sending encrypts the number, the device id and a purpose
 * tag, posts them, and starts a one-second timer whose background task counts down and posts
 * messages to a main-thread Handler that relabels the button. Once four or more code characters
 * are typed the code is validated, and on success the mobile panel is swapped for the password
 * panel. Submitting sends the phone, the code and the hashed new password, and closes the activity
 * on success.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.ResetPwdRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.widget.ClearableEditText;
import com.selronix.vttv2.utils.AESUtil;
import com.selronix.vttv2.utils.DeviceUtil;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码
 */
public class ResetPwdFragment extends BaseFragment {

    @BindView(R.id.codeBtn)
    Button codeBtn;

    @BindView(R.id.codeText)
    ClearableEditText codeText;

    @BindView(R.id.mobileText)
    ClearableEditText mobileText;

    @BindView(R.id.btnOk)
    Button btnOk;

    @BindView(R.id.mobilePanel)
    LinearLayout mobilePanel;

    @BindView(R.id.pwdPanel)
    LinearLayout pwdPanel;

    @BindView(R.id.pwdText)
    ClearableEditText pwdText;

    @BindView(R.id.confimPwdText)
    ClearableEditText confimPwdText;

    /**
     * Taken from the launch arguments in setupViews and used only to prefill the mobile field.
     */
    private String phoneNumber;

    /**
     * Packs the title and phone into FragmentArgs and opens this fragment in the container
     * activity; the "phoneNumber" key must match the one setupViews reads.
     */
    public static void launch(Activity activity, String phone) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "找回密码");
        args.add("phoneNumber", phone);
        FragmentContainerActivity.launch(activity, ResetPwdFragment.class, args);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resetpwd;
    }

    /**
     * Recomputed after every edit of either field, so the button follows both. Example: "abc123"
     * in both fields enables it, while "abc12" (5 characters) or a differing confirmation disables
     * it.
     */
    @OnTextChanged({R.id.confimPwdText, R.id.pwdText})
    void pwdTextChanger() {
        String pwd = pwdText.getText().toString();
        String confimPwd = confimPwdText.getText().toString();
        btnOk.setEnabled(!TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.equals(confimPwd));

    }

    /**
     * Runs on every edit of the mobile field.
     */
    @OnTextChanged({R.id.mobileText})
    void mobileChanger() {
        String mobile = mobileText.getText().toString();
        // Stays off while the countdown of a sent code runs.
        codeBtn.setEnabled(Utils.isMobile(mobile) && mTimerTask == null);
    }

    /**
     * Fires a new validation request on every edit once the text reaches four characters, so
     * typing a six-digit code sends three requests, at lengths 4, 5 and 6. Request errors are
     * swallowed by the empty onError and show nothing.
     */
    @OnTextChanged({R.id.codeText})
    void vodeTextChanger() {
        String code = codeText.getText().toString();
        if (code.length() >= 4) {
            String mobile = mobileText.getText().toString();
            ApiFactory.getSmsAPI().valid_code(mobile, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseResponse o) {
                            // A passing code hides the number entry and reveals the password
                            // fields; a failing one shows the server's message and keeps the
                            // current panel.
                            if (o.isSuccess()) {
                                pwdPanel.setVisibility(View.VISIBLE);
                                mobilePanel.setVisibility(View.GONE);
                                ViewUtil.showMessage(1, "请设置密码");
                            } else {
                                ViewUtil.showMessage(3, o.getRtnMsg());
                            }

                        }
                    });
        }
    }

    /**
     * Repeats the checks of pwdTextChanger in the order empty, too short, mismatch, showing one
     * message and stopping at the first that fails.
     */
    @OnClick(R.id.btnOk)
    void okBtnClicker() {
        String pwd = pwdText.getText().toString();
        String confimPwd = confimPwdText.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ViewUtil.showMessage(3, "请输入密码");
            return;
        }
        if (pwd.length() < 6) {
            ViewUtil.showMessage(3, "密码最少不少与6位");
            return;
        }
        if (!pwd.equals(confimPwd)) {
            ViewUtil.showMessage(3, "两次密码输入不一致");
            return;
        }

        resetPwd();

    }

    /**
     * Reads all three fields at call time and sends the password only after passing it through
     * Utils.md5.
     */
    private void resetPwd() {
        String mobile = mobileText.getText().toString();
        String md5Pwd = Utils.md5(pwdText.getText().toString());
        String code = codeText.getText().toString();
        ResetPwdRequest request = new ResetPwdRequest();
        request.setCode(code);
        request.setNewPwd(md5Pwd);
        request.setPhoneNumber(mobile);
        ApiFactory.getUserAPI().resetPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse o) {
                        // On failure the server message is shown and the screen stays; on success
                        // the message is shown and the hosting activity is finished.
                        if (!o.isSuccess()) {
                            ViewUtil.showMessage(3, o.getRtnMsg());
                            return;
                        }
                        ViewUtil.showMessage(2, o.getRtnMsg());
                        _mActivity.finish();
                    }
                });
    }

    @OnClick(R.id.codeBtn)
    void codeBtnClick() {
        String mobile = mobileText.getText().toString();
        if (!Utils.isMobile(mobile)) {
            ViewUtil.showMessage(3, "请输入正确的手机号码");
            return;
        }
        // The button is disabled and sec reset to 60 before the request, so every send restarts
        // the countdown from the full value.
        codeBtn.setEnabled(false);
        sec = 60;
        // Joins phone, device id and the literal tag with ",,," separators, then encrypts the
        // whole string with AESUtil before it goes out as the only request parameter.
        String para = mobile + ",,," + DeviceUtil.getDeviceId() + ",,,resetPwd";
        String apara = AESUtil.encrypt(para, "YOUR_AES_KEY_16B");
        ApiFactory.getSmsAPI().sendcode(apara)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtil.showMessage(0, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse o) {
                        // Type 2 is passed for a successful response and 3 otherwise.
                        int type = o.isSuccess() ? 2 : 3;
                        ViewUtil.showMessage(type, o.getRtnMsg());
                    }
                });

        // The task runs on the Timer's background thread, so it touches no views and sends
        // messages instead. Example: after 1000 ms sec drops from 60 to 59 and message 1 shows 59;
        // on the 60th tick sec reaches 0, the task cancels itself, clears mTimerTask and sends
        // message 2.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                --sec;
                if (sec <= 0) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                    Message msg = new Message();
                    msg.what = 2;
                    changeTitleHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    changeTitleHandler.sendMessage(msg);
                }

            }
        };

        // First tick after one second, then once per second.
        mTimer.schedule(mTimerTask, 1000, 1000);


    }

    /**
     * Non-null only while a countdown runs; mobileChanger reads it to keep the send button
     * disabled.
     */
    private TimerTask mTimerTask;
    /**
     * A daemon timer, shared by every countdown this fragment starts.
     */
    private Timer mTimer = new Timer(true);
    /**
     * Written by the timer thread and read by the Handler when it builds the button label.
     */
    private int sec = 60;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment,
     * and handleMessage runs there.
     */
    private Handler changeTitleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    codeBtn.setText("重新发送(" + sec + ")");
                    break;
                case 2:
                    codeBtn.setText("发送验证码");
                    // Re-enables the button without checking the mobile field again.
                    codeBtn.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Prefills the number passed to launch.
        phoneNumber = getArguments().getString("phoneNumber");
        mobileText.setText(phoneNumber);
    }
}
