/*
 * Dialog that shows one text from textArr at a time, steps to the next on request, and copies the
 * shown text to the clipboard. The caller sets textArr before the dialog is shown. The show
 * override, like the one in ShareLinkDialog, skips a null or destroyed FragmentManager and
 * swallows transaction errors.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.utils.ViewUtil;

public class ShareTextDialog extends DialogFragment {

    public String[] textArr;
    /**
     * Assigned in addClick; the next and send buttons read and write it.
     */
    TextView textView;
    /**
     * Index of the shown text; it starts at 0 and wraps around in the next handler.
     */
    private int current = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_invite_share_text, container, false);
        addClick(v);

        // The text view is filled only when textArr is set; otherwise it keeps the layout's own
        // text.
        if (textArr != null) {
            TextView textView = v.findViewById(R.id.contextTxt);
            textView.setText(textArr[current]);
        }
        return v;
    }

    public void addClick(View v) {
        textView = v.findViewById(R.id.contextTxt);

        v.findViewById(R.id.toSendBtn).setOnClickListener(v2 -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The text copied is whatever the view currently shows, so this works even when
            // textArr is null.
            ClipData clip = ClipData.newPlainText("newPlainTextLabel", textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            ViewUtil.showMessage(2, "已复制，去微信发给好友吧");
        });

        v.findViewById(R.id.closeImg).setOnClickListener(v2 -> dismissAllowingStateLoss());
        v.findViewById(R.id.nextBtn).setOnClickListener(v3 -> {
            if (textArr == null) {
                return;
            }

            // The index wraps to the start: with 3 texts, current 2 becomes 0.
            if (current < textArr.length - 1) {
                current ++;
            } else {
                current = 0;
            }
            textView.setText(textArr[current]);
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes show do nothing; the version check then covers a destroyed manager.
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            //4.2或以上的版本
            boolean isDestroy = manager.isDestroyed();
            if (isDestroy) {
                //已经销毁了
                return;
            }
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
