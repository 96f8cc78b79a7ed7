/*
 * Shows the about screen. launch opens it in FragmentContainerActivity with a title argument.
 * setupViews fills three bound text views with a fixed version label and with the QQ group and
 * WeChat contact values read from AppContext.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;

public class AboutUsFragment extends BaseFragment {
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "关于我们");
        FragmentContainerActivity.launch(activity, AboutUsFragment.class, args);

    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        versionText.setText("版本号： V1");
        // The contact values are joined by Java string concatenation, so a null from AppContext
        // shows up as the text "null" after the label.
        tvQq.setText("QQ群："+ AppContext.getQqGroup());
        tvWechat.setText("微信客服："+AppContext.getWechat());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aboutus;
    }
}
