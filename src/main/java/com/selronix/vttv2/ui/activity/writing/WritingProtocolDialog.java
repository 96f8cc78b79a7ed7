/*
 * Dialog that shows a block of agreement text, one TextView per line, with one button that
 * dismisses it and another that opens the user terms web page. The caller supplies the text
 * through setTextContext before showing the dialog. onSaveInstanceState keeps the text so the
 * system can rebuild the dialog.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;

public class WritingProtocolDialog extends DialogFragment {

  @BindView(R.id.textLayout)
  LinearLayout textLayout;

  @OnClick(R.id.cancelBtn)
  void toBind() {
    dismissAllowingStateLoss();
  }

  @OnClick(R.id.updateBtn)
  void updateBtn(View v) {
    // The cast requires the dialog to be hosted by an Activity.
    QappWebViewFragment.launch((Activity) getContext(), "用户条款", AppContext.PROTOCOL_URL);
  }

  private String textContext;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_writing_protocol, container, false);
    ButterKnife.bind(this, view);
    // A dialog recreated by the system gets its text back from the saved state.
    if (savedInstanceState != null) {
      textContext = savedInstanceState.getString("textContext");
    }
    // setTextContext must be called before the dialog is first shown, otherwise textContext is
    // null and split throws. An empty string still gives one empty line.
    String[] text = textContext.split("\n");
    // String.split drops trailing empty strings, so "a\nb" gives two lines and "a\n\n" gives just
    // one.
    for (String s : text) {
      TextView textView = new TextView(getContext());
      textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_light_black));
      textView.setTextSize(15f);
      textView.setText(s);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // setMargins takes pixels, so the gap above each line is 10 px whatever the screen density.
      layoutParams.setMargins(0, 10, 0, 0);
      textView.setLayoutParams(layoutParams);
      textLayout.addView(textView);
    }
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the key that onCreateView reads back when the dialog is recreated.
    outState.putString("textContext", textContext);
  }

  public void setTextContext(String textContext) {
    this.textContext = textContext;
  }
}
