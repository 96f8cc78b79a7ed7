/*
 * Shows an update prompt as a dialog whose message is turned into one TextView per line inside
 * textLayout. The caller sets the message, the force flag and the update listener before the view
 * is created, because onCreateView reads that state once. The cancel button dismisses the dialog.
 * The update button passes its click on to the listener.
 */
package com.selronix.vttv2.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.R;

public class UpdateAppDialog extends DialogFragment {

    @BindView(R.id.textLayout)
    LinearLayout textLayout;

    private View.OnClickListener updateClickListener;

    private boolean isForceUpgrade;

    private String textContext;


    @OnClick(R.id.cancelBtn)
    void toBind(){
        dismiss();
    }

    /**
     * With no listener set, the update button does nothing. The dialog stays open either way,
     * because this method never dismisses it.
     */
    @OnClick(R.id.updateBtn)
    void updateBtn(View view) {
        if (updateClickListener != null) {
            updateClickListener.onClick(view);
        }
    }

    public View.OnClickListener getUpdateClickListener() {
        return updateClickListener;
    }

    public void setUpdateClickListener(View.OnClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }


    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    /**
     * Only onCreateView reads this flag, so setting it after the view exists does not hide the
     * cancel button.
     */
    public void setForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        ButterKnife.bind(this, view);

        // 强制更新
        if (isForceUpgrade) {
            // Only the cancel button is hidden; the dialog itself is otherwise unchanged.
            view.findViewById(R.id.cancelBtn).setVisibility(View.GONE);
        }

        // textContext must be set before this runs, since it is split with no null check.
        // String.split drops trailing empty pieces, so "New UI\nFixes\n" gives two lines, while
        // "a\n\nb" gives three with an empty middle one.
        String[] strings = textContext.split("\n");
        for (String string : strings) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_light_black));
            tv.setTextSize(15f);
            tv.setText(string);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so each line sits 10 px below the previous one.
            linearParams.setMargins(0, 10, 0, 0);
            tv.setLayoutParams(linearParams);
            textLayout.addView(tv);
        }
        return view;
    }


    public void setTextContext(String textContext) {
        this.textContext = textContext;
    }
}
