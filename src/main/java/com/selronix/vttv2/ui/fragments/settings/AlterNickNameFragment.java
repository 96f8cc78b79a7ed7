/*
 * Edits the user's nickname. setupViews prefills the field from AppContext.user, focuses it and
 * keeps the soft keyboard shown, and textChanger enables OK while the field is non-empty.
 * onBtnClicker sends the text in an AlterNickNameRequest. On success it updates the cached user,
 * shows the server message, posts UserCashInfoChangeEvent and closes the host activity.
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
import com.selronix.vttv2.api.request.AlterNickNameRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.ui.widget.ClearableEditText;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlterNickNameFragment extends BaseFragment {
    @BindView(R.id.nickname_text)
    ClearableEditText nickname_text;
    @BindView(R.id.btnOk)
    Button btnOk;

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "修改昵称");
        FragmentContainerActivity.launch(activity, AlterNickNameFragment.class, args);
    }

    @OnTextChanged(R.id.nickname_text)
    void textChanger() {
        // length() counts every character, so a nickname made only of spaces still enables OK.
        btnOk.setEnabled(nickname_text.length() > 0);
    }

    @OnClick(R.id.btnOk)
    void onBtnClicker() {
        // Captured as final before the request so that the success callback stores exactly the
        // text that was sent, even if the field changes while the call is in flight.
        final String nickname = nickname_text.getText().toString();
        AlterNickNameRequest req = new AlterNickNameRequest();
        req.setNikeName(nickname);
        ApiFactory.getUserAPI().alterNickname(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("", "完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged: no message is shown and the screen stays
                        // open.
                        Log.i("", e + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseMessage) {
                        if (baseMessage.isSuccess()) {
                            // The cached user is changed only after the server reports success, so
                            // a rejected nickname never reaches AppContext.user.
                            AppContext.user.setNickname(nickname);
                            ViewUtil.showMessage(1, baseMessage.getRtnMsg());
                            EventBus.getDefault().post(new UserCashInfoChangeEvent());
                            _mActivity.finish();
                        } else {
                            // On failure the screen stays open and the server's message is shown.
                            ViewUtil.showMessage(0, baseMessage.getRtnMsg());
                        }
                    }
                });
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        // Prefilling with setText fires the field's text watcher, so OK's enabled state matches
        // the current nickname from the start.
        nickname_text.setText(AppContext.user.getNickname());
        nickname_text.setFocusable(true);
        nickname_text.setFocusableInTouchMode(true);
        nickname_text.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE works with the requestFocus call above to keep the
        // keyboard shown for the nickname field.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alter_nickname;
    }
}
