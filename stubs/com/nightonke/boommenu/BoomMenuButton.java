// Stand-in for BoomMenu (com.nightonke:boommenu, not served): only the members this app calls.
package com.nightonke.boommenu;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A "+" button; a click opens a list of the added buttons' texts, and picking one calls that
 * button's listener with its index. The menu has five pieces.
 */
public class BoomMenuButton extends FrameLayout {

    private final List<TextInsideCircleButton.Builder> builders = new ArrayList<>();
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_5;
    private AlertDialog menu;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(24);
        plus.setGravity(Gravity.CENTER);
        addView(plus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        setOnClickListener(v -> boom());
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void addBuilder(TextInsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    /**
     * These four setters have empty bodies, so the drag, shadow, fragment and whole-screen options
     * have no effect here, unlike the library, which applies them to the button and its menu.
     */
    public void setDraggable(boolean draggable) {
    }

    public void setShadowEffect(boolean shadowEffect) {
    }

    public void setInFragment(boolean inFragment) {
    }

    public void setBoomInWholeScreen(boolean boomInWholeScreen) {
    }

    private void boom() {
        if (builders.isEmpty() || (menu != null && menu.isShowing())) {
            return;
        }
        String[] texts = new String[builders.size()];
        for (int i = 0; i < texts.length; i++) {
            String text = builders.get(i).getNormalText();
            texts[i] = text == null ? "" : text;
        }
        menu = new AlertDialog.Builder(getContext())
                .setItems(texts, (dialog, which) -> {
                    OnBMClickListener listener = builders.get(which).getListener();
                    if (listener != null) {
                        listener.onBoomButtonClick(which);
                    }
                })
                .create();
        menu.show();
    }
}
