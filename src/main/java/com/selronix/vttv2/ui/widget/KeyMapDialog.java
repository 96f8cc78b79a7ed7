/*
 * Bottom-docked comment input built in code from an EditText and a send button. The hint travels
 * in the fragment arguments, and onCreateView reads it back. onStart then stretches the window
 * across the bottom of the screen and forces the keyboard open. Pressing send hands the trimmed
 * text to the listener, and the dialog itself never closes.
 */
package com.selronix.vttv2.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Bottom input bar for writing a comment. The send button passes the text to the listener; the
 * caller dismisses the dialog once the comment is posted.
 */
public class KeyMapDialog extends DialogFragment {

    /**
     * Receives the trimmed, non-empty text each time send is pressed.
     */
    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private SendBackListener sendBackListener;

    /**
     * The hint is kept in the arguments, which the framework restores with the fragment.
     */
    public static KeyMapDialog newInstance(String hint) {
        KeyMapDialog dialog = new KeyMapDialog();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSendBackListener(SendBackListener sendBackListener) {
        this.sendBackListener = sendBackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 8dp in pixels: a density of 3 gives 24px of padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        final EditText input = new EditText(getContext());
        input.setHint(getArguments() != null ? getArguments().getString("hint") : null);
        input.setMaxLines(4);
        // Zero width with weight 1 lets the input take all space the button leaves.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Blank or whitespace-only input is ignored, so nothing is sent.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Without a listener the text is dropped and the dialog stays open.
            if (sendBackListener != null) {
                sendBackListener.sendBack(text);
            }
        });
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input.requestFocus();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window's attributes are set here because onStart runs after the dialog window
        // exists.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Shows the keyboard as soon as the dialog appears, together with the focus requested
            // in onCreateView.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
