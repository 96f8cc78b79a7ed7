/*
 * Lets the user enter one line of text in the activity_writing_input_url layout and returns it by
 * posting a WritingInputTextEvent on the default EventBus before finishing. The behaviour matches
 * the title input screen, so a subscriber cannot tell from the event type which screen sent it.
 * launch sets either prefilled text, or a hint plus a cap, as extras. setupViews applies them to
 * the field, and titleTxtChangger updates the "count/max" label on each edit.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.events.WritingInputTextEvent;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class WritingInputUrlActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_text)
    EditText title_text;
    @BindView(R.id.titleLengthTxt)
    TextView titleLengthTxt;

    private String text;

    /**
     * Used by the counter label. It stays 50 unless the maxLength extra arrives, which is also the
     * only case where a length filter is set.
     */
    private int maxLength = 50;

    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, WritingInputUrlActivity.class);
        intent.putExtra("text", title);
        context.startActivity(intent);

    }
    /**
     * title is used as the hint here, not as prefilled text.
     */
    public static void launch(Context context, String title, int maxLength) {
        Intent intent = new Intent(context, WritingInputUrlActivity.class);
        intent.putExtra("hint", title);
        intent.putExtra("maxLength", maxLength);
        context.startActivity(intent);

    }
    @OnClick(R.id.right_text)
    void completedClicker() {
        String content = title_text.getText().toString();
        // Only zero-length input is refused; whitespace alone passes and is posted.
        if (TextUtils.isEmpty(content)) {
            ViewUtil.showMessage(0, "不能为空");
            return;
        }
        EventBus.getDefault().post(new WritingInputTextEvent(content));
        UmengEventUtils.umengPublishEventClick(this, "publish");
        finish();
    }
    @OnTextChanged(R.id.title_text)
    void titleTxtChangger(){
        // Example: 7 characters with the default cap reads "7/50".
        titleLengthTxt.setText(title_text.length() + "/" + maxLength);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        initToolbar(toolbar, "");
        text = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            title_text.setText(text);
        }
        if (getIntent().hasExtra("hint")) {
            String hint = getIntent().getStringExtra("hint");
            title_text.setHint(hint);
        }
        if (getIntent().hasExtra("maxLength")) {
            maxLength = getIntent().getIntExtra("maxLength", 50);

            // Replaces all existing filters on the field with one LengthFilter, so with maxLength
            // 100 input stops at 100 characters.
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            title_text.setFilters(fArray);
        }




    }


    @Override
    protected int getLayoutId() {
        // Only this layout differs from the title input screen.
        return R.layout.activity_writing_input_url;
    }
}
