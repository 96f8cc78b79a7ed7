/*
 * A non-cancelable dialog fragment that shows a reward message built from a ProfitResponse, with
 * the profit figure in red. It also has buttons that close it or open one of two help pages in
 * QappWebViewFragment. Callers must pass data through setProfitResponse before the view is built,
 * because onCreateView reads mProfitResponse only once. onAttach stores the host context in
 * mContext, which onCreateDialog and the click handlers use later. show first removes any earlier
 * attachment of this instance and then adds it again.
 */
package com.selronix.vttv2.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseActivity;

/**
 * 领取红包
 */

public class HomeGlodCoinDialog extends DialogFragment {

    /**
     * Set only through setProfitResponse; if it is null or reports no success, the title view is
     * hidden.
     */
    private ProfitResponse mProfitResponse;

    @BindView(R.id.title_txts)
    TextView title_txt;

    /**
     * The cancel button and the close image both route here. dismissAllowingStateLoss still
     * dismisses after the host has saved its state, where a plain dismiss would throw.
     */
    @OnClick({R.id.cancelBtn, R.id.closeImg})
    void toBind() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.toHelpItem)
    void toHelpClick() {
        // The host must be a BaseActivity, as the cast requires. The page URL is built from
        // AppContext.API_SERVER plus a help key.
        QappWebViewFragment.launch((BaseActivity) mContext, "一个小目标", AppContext.API_SERVER + "/help/tag?key=app_home_hongbao");
    }

    @OnClick(R.id.toInviteItem)
    void toInviteItemClick() {
        QappWebViewFragment.launch((BaseActivity) mContext, "收徒躺着赚钱？", AppContext.API_SERVER + "/help/tag?key=invite_guide");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gold_coin, container, false);
        ButterKnife.bind(this, view);
        // The message is built only for a successful response; every other case collapses the
        // title view with GONE.
        if (mProfitResponse != null && mProfitResponse.isSuccess()) {
            String mess = "恭喜您，获得" + mProfitResponse.getProfit() + "花豆奖励！";
            String money = mProfitResponse.getProfit() + "花豆";
            // mess contains money verbatim, so indexOf finds it. With profit 50, the 6-character
            // prefix puts money ("50" plus a 2-character unit, 4 characters) at index 6, so the
            // red span covers 6 to 10.
            int startIndex = mess.indexOf(money);
            int endIndex = startIndex + money.length();
            SpannableStringBuilder style = new SpannableStringBuilder(mess);
            // SPAN_EXCLUSIVE_INCLUSIVE extends the red color to text inserted at the span's end,
            // but not at its start.
            style.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            title_txt.setText(style);
        } else {
            title_txt.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Filled in onAttach; it stays null until the fragment is attached.
     */
    public Context mContext;

    public void setProfitResponse(ProfitResponse profitResponse) {
        this.mProfitResponse = profitResponse;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog returns null when the fragment is not shown as a dialog, so the guard skips
        // that case.
        if (getDialog() != null) {
            try {
                // DialogFragment registers itself as these listeners. Clearing them means the
                // fragment's own onDismiss and onCancel are not called when the dialog closes.
                getDialog().setOnDismissListener(null);
                getDialog().setOnCancelListener(null);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Depends on mContext from onAttach, which runs before onCreateDialog.
        Dialog dialog = new Dialog(mContext);
        // The title feature has to be requested before any content is set on the dialog window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set background transparent
        dialog.getWindow()
                .setBackgroundDrawableResource(R.color.tt_transparent);

        // Together with setCancelable(false), neither outside taps nor the back key close the
        // dialog, so only the bound buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing is a no-op for a null or destroyed manager, where committing a transaction would
        // throw.
        if (manager == null) return;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed())
            return;
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();

            // This separate transaction removes the instance and is recorded on the back stack.
            // super.show then adds it in a new transaction under tag. Any exception is printed,
            // and the dialog is not shown.
            fragmentTransaction.addToBackStack(null);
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
        // Runs after the dialog exists and sets a transparent ColorDrawable, replacing the color
        // resource set in onCreateDialog.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
