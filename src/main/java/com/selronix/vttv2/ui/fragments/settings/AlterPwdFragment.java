/*
 * Changes the logged-in user's password. setupViews shows and focuses the old-password field with
 * the keyboard open. textChanger enables OK only when all three fields have at least six
 * characters. okClicker checks that the new password and its confirmation match, hashes the old
 * and new passwords with Utils.md5, and sends them with the phone number from AppContext.user. On
 * success it shows the server message and closes the host activity.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.request.AlterPwdRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.widget.ClearableEditText;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlterPwdFragment extends BaseFragment {
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.old_pwd_text)
    ClearableEditText old_pwd_text;
    @BindView(R.id.pwd_text)
    ClearableEditText pwd_text;
    @BindView(R.id.confim_pwd_text)
    ClearableEditText confim_pwd_text;
    @BindView(R.id.btnOk)
    Button btnOK;

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "密码修改");
        FragmentContainerActivity.launch(activity, AlterPwdFragment.class, args);
    }

    @OnTextChanged(value = {R.id.old_pwd_text, R.id.pwd_text, R.id.confim_pwd_text})
    void textChanger() {
        String oldPwdCode = old_pwd_text.getText().toString();
        String pwdText = pwd_text.getText().toString();
        String confimpwdText = confim_pwd_text.getText().toString();
        // Only lengths are checked here. For example, old "abcdef", new "123456" and confirm
        // "12345" keep OK disabled until the confirmation reaches six characters.
        btnOK.setEnabled(oldPwdCode.length() >= 6 && pwdText.length() >= 6 && confimpwdText.length() >= 6);
    }

    @OnClick(R.id.btnOk)
    void okClicker() {
        String oldPwdCode = old_pwd_text.getText().toString();
        String pwdText = pwd_text.getText().toString();
        String confimpwdText = confim_pwd_text.getText().toString();
        // Matching is checked on click, not in textChanger, so inputs that differ still enable OK
        // but are rejected here before any request is made.
        if (!confimpwdText.equals(pwdText)) {
            ViewUtil.showMessage(3, "两次密码输入不一致");
            return;
        }
        AlterPwdRequest req = new AlterPwdRequest();
        req.setPhoneNumber(AppContext.user.getPhoneNumber());
        // Only the md5 hashes from Utils.md5 go into the request, never the typed passwords.
        req.setNewPwd(Utils.md5(pwdText));
        req.setOldPwd(Utils.md5(oldPwdCode));
        ApiFactory.getUserAPI().alterpwd(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("", "完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: no message is shown and the screen stays open.
                        Log.i("", e + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseMessage) {
                        // A failed change keeps the screen open and shows the server's message, so
                        // the user can edit the fields and retry.
                        if (baseMessage.isSuccess()) {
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
        // old_pwd_text and line1 are made visible before the field is given focus, because a view
        // that is not visible cannot take focus.
        old_pwd_text.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        old_pwd_text.setFocusable(true);
        old_pwd_text.setFocusableInTouchMode(true);
        old_pwd_text.requestFocus();
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alter_password;
    }

}
