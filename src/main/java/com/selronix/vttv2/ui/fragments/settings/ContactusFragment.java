/*
 * Shows a contact page whose two text views are filled from AppContext values when the views are
 * set up. One row opens a group link through Utils.openQQGroup, using the group key. The other row
 * opens a chat with the qq_text account through an ACTION_VIEW intent.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.utils.Utils;

public class ContactusFragment extends BaseFragment {

    @BindView(R.id.qq_text)
    TextView qq_text;
    @BindView(R.id.qq_group_text)
    TextView qq_group_text;

    /**
     * Opens this fragment inside FragmentContainerActivity, passing only a title argument.
     */
    public static void launch(Activity activity) {
        FragmentArgs config = new FragmentArgs();
        config.add("title", "联系我们");
        FragmentContainerActivity.launch(activity, ContactusFragment.class, config);
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        qq_text.setText(AppContext.getQqKf());
        qq_group_text.setText(AppContext.getQqGroup());
    }

    @OnClick({R.id.qq_group_item})
    void toQQGroup() {
        Utils.openQQGroup(_mActivity, AppContext.getQqGroupKey());
    }

    @OnClick({R.id.qq_item})
    void toQQ() {
        // The same AppContext.getQqKf value shown in qq_text becomes the uin parameter of the chat
        // URL.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppContext.getQqKf();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contactus;
    }

}
