/*
 * Shows the prize from one draw in a dialog that cannot be cancelled. The caller hands over the
 * ticket with setProfitResponse before show, and onCreateView picks the message from the ticket's
 * prize type. Both buttons only dismiss the fragment. The Dialog is built with the Context saved
 * in onAttach, and show does nothing when the FragmentManager is null or has been destroyed.
 */
package com.selronix.vttv2.ui.activity.users;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.Ticket;

public class LuckDrawDialog extends DialogFragment {

    public Context mContext;
    /**
     * Must be set before the view is created. A null ticket, or a prize type other than currency,
     * cash or zero, leaves the layout's own text in place.
     */
    private Ticket mTicket;

    @BindView(R.id.tv_draw_result)
    TextView tv_draw_result;

    /**
     * Both buttons only dismiss the dialog. Allowing state loss avoids the exception a dismiss
     * would throw after the host has saved its state.
     */
    @OnClick(R.id.btn_continue_draw)
    void toBind(){
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_look_draw_result)
    void toDiss(){
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_luck_draw, container, false);

        ButterKnife.bind(this, rootView);

        // The prize number is appended to the message exactly as the ticket gives it.
        if (mTicket!=null){
            if ("currency".equals(mTicket.getPrizeType())){
                tv_draw_result.setText("恭喜您获得了"+mTicket.getPrizeNum()+"花豆");
            }else if ("cash".equals(mTicket.getPrizeType())){
                tv_draw_result.setText("恭喜您获得了"+mTicket.getPrizeNum()+"元现金红包");
            }else if ("zero".equals(mTicket.getPrizeType())){
                tv_draw_result.setText("谢谢参与");
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // DialogFragment attaches itself as the Dialog's dismiss and cancel listener at this
        // stage. Clearing both means the fragment hears nothing when the Dialog closes by itself,
        // and the buttons close it through the fragment instead.
        if (null != getDialog()) {
            try {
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
        // mContext is set in onAttach, which runs before onCreateDialog. Neither a touch outside
        // nor the back key closes this dialog, so only the two buttons do.
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tt_transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * A null argument keeps the ticket that was set earlier.
     */
    public void setProfitResponse(Ticket response) {
        if (response != null) {
            this.mTicket = response;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        // On API levels above 16, a destroyed manager also stops the show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {
            // Removes any earlier attachment of this fragment before re-adding it, so one instance
            // can be shown again; failures are swallowed. The removal stays off the back stack, so
            // back does not undo it.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        //背景透明
        Window window = getDialog().getWindow();
        // A fully transparent background, so the layout's own background forms the visible card.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
