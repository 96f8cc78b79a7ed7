// Stand-in for BoomMenu (com.nightonke:boommenu, not served): only the members this app calls.
package com.nightonke.boommenu.BoomButtons;

import android.graphics.Rect;
import android.graphics.Typeface;

public class TextInsideCircleButton {

    private TextInsideCircleButton() {
    }

    public static class Builder {
        private OnBMClickListener listener;
        private String normalText;

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public OnBMClickListener getListener() {
            return listener;
        }

        public String getNormalText() {
            return normalText;
        }

        // The button's look: the stand-in's menu shows the texts only.
        public Builder normalImageRes(int normalImageRes) {
            return this;
        }

        /**
         * Like normalImageRes, each setter from here on ignores its argument; the library keeps
         * these values for drawing the button.
         */
        public Builder imagePadding(Rect imagePadding) {
            return this;
        }

        public Builder isRound(boolean isRound) {
            return this;
        }

        public Builder textSize(int textSize) {
            return this;
        }

        public Builder typeface(Typeface typeface) {
            return this;
        }

        public Builder textPadding(Rect textPadding) {
            return this;
        }

        public Builder shadowRadius(int shadowRadius) {
            return this;
        }
    }
}
