/*
 * An editable text block in the writing editor that renders its current content as one HTML
 * paragraph. The constructor's index and text are stored before init, which clears the hint on
 * every block after the first and fills in the starting text. Pressing send, done or Enter posts a
 * WritingPostKeyWordEvent on EventBus.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.events.WritingPostKeyWordEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 文本编辑单元
 */
public class WritingSelectionTextView extends LinearLayout implements IWritingSelection{

    private TextView mTextView;
    private int index;
    private String text;

    public WritingSelectionTextView(Context context) {
        super(context);
        init(context);
    }

    public WritingSelectionTextView(Context context, int index, String text) {
        super(context);
        this.index = index;
        this.text = text;
        init(context);
    }

    public WritingSelectionTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritingSelectionTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wrting_text, this);
        mTextView = findViewById(R.id.edt_selection_text);

        // Only the block at index 0 keeps the layout's hint; the constructors without an index
        // leave it at 0.
        if(index > 0) {
            mTextView.setHint("");
        }

        if(!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        }

        mTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    EventBus.getDefault().post(new WritingPostKeyWordEvent());
                }
                // Returning false leaves the action unconsumed, so TextView still runs its default
                // handling after the event is posted.
                return false;
            }
        });
    }

    @Override
    public String getHtml() {
        String text = mTextView.getText().toString();
        // An empty block yields an empty string rather than null, so it adds nothing to the HTML
        // and does not mean "wait".
        if(TextUtils.isEmpty(text)) {
            return "";
        }
        // The text is escaped before wrapping, so "a<b" becomes <p>a&lt;b</p>.
        return "<p>" + TextUtils.htmlEncode(text) + "</p>";
    }

    @Override
    public String getThumb() {
        // A text block never provides a thumbnail.
        return null;
    }
}
