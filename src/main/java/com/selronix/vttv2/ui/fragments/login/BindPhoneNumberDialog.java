/*
 * Dialog that offers to bind a phone number: the bind button opens the bind-phone screen and
 * closes the dialog, and the cancel button only closes it.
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

/**
 * 提示绑定手机号，去绑定时打开 BindPhoneNumberFragment。
 */
public class BindPhoneNumberDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog. The
        // title bar has to be removed before any content is set, which is why it happens here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_bind_phone, container, false);
        view.findViewById(R.id.bindBtn).setOnClickListener(v -> {
            BindPhoneNumberFragment.launch(getActivity());
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host
            // has saved its state.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
