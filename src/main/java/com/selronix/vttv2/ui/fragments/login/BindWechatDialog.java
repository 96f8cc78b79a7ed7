/*
 * Dialog that offers to bind WeChat: the bind button opens WXEntryActivity with its flag set to
 * true and closes the dialog, and the cancel button only closes it.
 */
package com.selronix.vttv2.ui.fragments.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selronix.vttv2.R;
import com.selronix.vttv2.wxapi.WXEntryActivity;

/**
 * 提示绑定微信，去绑定时以绑定模式打开微信授权页。
 */
public class BindWechatDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog. The
        // title bar has to be removed before any content is set, which is why it happens here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_bind_wechat, container, false);
        view.findViewById(R.id.bindBtn).setOnClickListener(v -> {
            WXEntryActivity.launch(getActivity(), true);
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host
            // has saved its state.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
