/*
 * Screen for a locked account. It shows the QQ group and WeChat support contacts read from
 * AppContext, a button that opens the QQ group by its key, and a close button that finishes the
 * hosting activity.
 */
package com.selronix.vttv2.ui.fragments.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.utils.Utils;

/**
 * 账号被锁定：说明和联系客服方式。
 */
public class LockedUserFragment extends BaseFragment {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "账号已锁定");
        FragmentContainerActivity.launch(activity, LockedUserFragment.class, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_locked_user;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        TextView contactText = (TextView) rootView.findViewById(R.id.contact_text);
        // Builds two lines, the QQ group first and then the WeChat contact, separated by a
        // newline.
        contactText.setText("QQ群：" + AppContext.getQqGroup() + "\n微信客服：" + AppContext.getWechat());
        rootView.findViewById(R.id.qq_group_btn).setOnClickListener(v -> Utils.openQQGroup(_mActivity, AppContext.getQqGroupKey()));
        // Finishing the activity closes the whole container, not just this fragment.
        rootView.findViewById(R.id.close_btn).setOnClickListener(v -> _mActivity.finish());
    }
}
