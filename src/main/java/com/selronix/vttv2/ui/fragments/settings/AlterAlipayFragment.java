/*
 * Lets the user enter the Alipay account and real name, confirmed with an SMS code. On open,
 * setupData loads the current profit record and prefills both fields; the change section is shown
 * only when both values exist. The send-code button asks for phone-state permission, reads the
 * device IMEI if it is granted, and passes it with the user's phone number to sendCheckCode, which
 * encrypts both and requests a code. The OK button is enabled by textChanger only while both
 * fields are non-empty. It submits account, name and code; on success it posts
 * UserCashInfoChangeEvent and closes the host activity.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.ui.widget.ClearableEditText;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.AESUtil;
import com.selronix.vttv2.utils.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlterAlipayFragment extends BaseFragment {
    @BindView(R.id.tv_smscode)
    ClearableEditText tvSmscode;
    @BindView(R.id.change_item_alipay)
    LinearLayout changeItemAlipay;
    @BindView(R.id.alipay_realname_text)
    ClearableEditText alipay_realname_text;
    @BindView(R.id.alipay_text)
    ClearableEditText alipay_text;
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * Set from the loaded profit record in setupData.
     */
    private String AliAccount;

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "填写支付宝信息");
        FragmentContainerActivity.launch(activity, AlterAlipayFragment.class, args);
    }

    @OnTextChanged({R.id.alipay_realname_text, R.id.alipay_text})
    void textChanger() {
        // Runs on every text change in the real-name or account field. OK is enabled only when
        // both hold at least one character; for example, a filled name with an empty account keeps
        // it disabled.
        btnOk.setEnabled(!TextUtils.isEmpty(alipay_realname_text.getText().toString()) && !TextUtils.isEmpty(alipay_text.getText().toString()));
    }

    @OnClick(R.id.sendCodeBtn)
    void okSendClicker() {
        SendSms();
        Log.i("TAG","okSendClicker: "+AppContext.user.getPhoneNumber());
    }
    /**
     * Requests READ_PHONE_STATE at runtime through AndPermission and shows RuntimeRationale when
     * one is needed. Both outcomes end in sendCheckCode, so a code is requested whether or not
     * permission is granted; on denial the device id is an empty string.
     */
    public void SendSms() {
        AndPermission.with(_mActivity).runtime()
                .permission(Manifest.permission.READ_PHONE_STATE)
                .rationale(new RuntimeRationale()).onGranted(new Action<List<String>>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onAction(List<String> permissions) {
                //获取手机IMEI号
                TelephonyManager tm = (TelephonyManager) AlterAlipayFragment.this.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                String devid = "";
                // TelephonyManager.getImei exists only from API 26 (Android O), so older versions
                // fall back to getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    devid = tm.getImei();
                } else {
                    devid = tm.getDeviceId();
                }
                sendCheckCode(AppContext.user.getPhoneNumber(), devid);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                sendCheckCode(AppContext.user.getPhoneNumber(), "");
            }
        }).start();

    }
    public void sendCheckCode(String phoneNumber, String imei) {
        // Joins phone, device id and the fixed tag with ",,," separators. For example, phone p and
        // id d give "p,,,d,,,editAlipay"; on denial the empty id gives "p,,,,,,editAlipay".
        String str = phoneNumber + ",,," + imei + ",,,editAlipay";
        // The whole joined string is encrypted by AESUtil with the key string passed here and sent
        // as the single sendcode parameter.
        String params = AESUtil.encrypt(str, "AES_KEY_PLACEHOLDER");
        // The call runs on the io scheduler and its results arrive on the main thread, so the
        // Observer callbacks can show messages directly.
        ApiFactory.getSmsAPI().sendcode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtil.showMessage(0, "系统异常，请稍候再试...");
                    }

                    @Override
                    public void onNext(BaseResponse baseMessage) {
                        // isSuccess selects the first showMessage argument (2 on success, 0
                        // otherwise), and the server's rtnMsg is shown in both cases.
                        ViewUtil.showMessage(baseMessage.isSuccess() ? 2 : 0, baseMessage.getRtnMsg());
                    }
                });
    }
    @OnClick(R.id.btnOk)
    void okClicker() {
        // Account, real name and SMS code are sent exactly as typed, with no trimming.
        ApiFactory.getUsersProfitAPI()
                .alterAlipay(alipay_text.getText().toString(), alipay_realname_text.getText().toString(), tvSmscode.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtil.showMessage(0, "系统异常，请稍候再试...");
                    }

                    @Override
                    public void onNext(BaseResponse baseMessage) {
                        // Only a successful response posts UserCashInfoChangeEvent on the default
                        // EventBus and finishes the host activity. A failure leaves the screen
                        // open and shows the server message.
                        if (baseMessage.isSuccess()) {
                            EventBus.getDefault().post(new UserCashInfoChangeEvent());
                            ViewUtil.showMessage(2, baseMessage.getRtnMsg());
                            _mActivity.finish();
                        } else {
                            ViewUtil.showMessage(0, baseMessage.getRtnMsg());
                        }
                    }
                });

    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        setupData();
    }

    /**
     * Called from setupViews, so the profit record is loaded again each time the view is set up.
     */
    void setupData() {
        ApiFactory.getUsersProfitAPI().getUsersProfit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsersProfitResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("", "完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load failures are only logged; the fields stay as they are and the
                        // change section keeps its layout visibility.
                        Log.i("", e + "");
                    }

                    @Override
                    public void onNext(UsersProfitResponse usersProfitResponse) {
                        // The change section is shown only when both account and full name are
                        // non-empty. For example, an account with an empty name hides it.
                        if (TextUtils.isEmpty(usersProfitResponse.getAlipay_account()) || TextUtils.isEmpty(usersProfitResponse.getFull_name())) {
                            changeItemAlipay.setVisibility(View.GONE);
                        } else {
                            changeItemAlipay.setVisibility(View.VISIBLE);
                        }
                        // Both fields are filled even when the section is hidden. setText fires
                        // the fields' text watchers, so textChanger recomputes OK's enabled state
                        // from the loaded values.
                        alipay_text.setText(usersProfitResponse.getAlipay_account());
                        alipay_realname_text.setText(usersProfitResponse.getFull_name());
                        AliAccount = usersProfitResponse.getAlipay_account();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alter_alipay;
    }
}
