/*
 * A dialog fragment that shows an announcement image from a HomeDialogResponse. Tapping the image
 * opens the response's link in QappWebViewFragment, and a close button dismisses the dialog. The
 * response must be set through setHomeMessResponse before onCreateView runs. onAttach supplies
 * mContext for image loading and for launching the web page.
 */
package com.selronix.vttv2.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.HomeDialogResponse;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.ui.widget.GlideApp;

/**
 * 显示公告信息
 */

public class HomeMessageDialog extends DialogFragment {

    @BindView(R.id.iv_message)
    ImageView ivMessage;

    /**
     * Read only in onCreateView; changing it after the view exists has no visible effect.
     */
    private HomeDialogResponse mHomeMessResponse;
    /**
     * Stays null when the response or its URL is null. A tap then launches the web screen with a
     * null URL, which QappWebViewFragment reports as an empty address.
     */
    public String Url;

    @OnClick(R.id.iv_message)
    void toHelpClick() {
        // The host must be a BaseActivity, as the cast requires. The title is passed empty.
        QappWebViewFragment.launch((BaseActivity) mContext, "", Url);
    }

    @OnClick(R.id.btn_close)
    void toCloseDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_mess, container, false);
        ButterKnife.bind(this, view);
        // A non-null URL is the only condition; the image itself is not checked before loading.
        if (mHomeMessResponse != null && mHomeMessResponse.getUrl() != null) {
            Url = mHomeMessResponse.getUrl();
            // Glide loads the image from the announcement response into ivMessage, tied to the
            // context saved in onAttach.
            GlideApp.with(mContext).load(mHomeMessResponse.getImg()).into(ivMessage);
        }

        return view;
    }

    public Context mContext;

    public void setHomeMessResponse(HomeDialogResponse homeMessResponse) {
        this.mHomeMessResponse = homeMessResponse;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) return;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed())
            return;
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();

            // Removes any earlier attachment of this instance before super.show adds it under tag.
            // Unlike the gold-coin dialog, nothing is added to the back stack.
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
            super.show(manager, tag);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window background transparent so only the layout's own content is visible.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}
