/*
 * Dialog that shows a title and an optional message from the view_tips_infowindow layout, and
 * closes when closeImg is tapped. setText can run before or after onCreateView: it stores both
 * strings and updates the text views once they exist. onCreateView then applies whatever strings
 * are stored.
 */
package com.selronix.vttv2.ui.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.R;

public class InfoWindowDialog extends DialogFragment {

    private TextView titleTxt;
    private TextView messageTxt;

    private String message =null;
    private String title  =null;

    /**
     * Bound to closeImg through ButterKnife.bind in onCreateView.
     */
    @OnClick(R.id.closeImg)
    void clicker(){

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tips_infowindow,container,false);
        ButterKnife.bind(this, view);
        titleTxt = ButterKnife.findById(view,R.id.title_txt);
        messageTxt = ButterKnife.findById(view,R.id.message_txt);

        titleTxt.setText(title);
        // A null or empty message hides the message view; a later setText sets its text but does
        // not change its visibility.
        if(TextUtils.isEmpty(message)) {
            messageTxt.setVisibility(View.GONE);
        }else {
            messageTxt.setText(message);
        }
        return view;
    }

    public void setText(String title,String message){
        this.title = title;
        this.message = message;

        if (titleTxt!=null){
            titleTxt.setText(this.title);
        }

        if (messageTxt!=null){
            messageTxt.setText(this.message);
        }
    }
}
