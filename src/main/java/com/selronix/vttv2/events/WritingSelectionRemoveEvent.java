/*
 * Event identifying an item either by a View or by an int index, depending on the constructor
 * used.
 */
package com.selronix.vttv2.events;

import android.view.View;

public class WritingSelectionRemoveEvent {

    public View mView;
    public int index;

    /**
     * index stays 0 here and mView stays null with the other constructor, so a null mView marks
     * the index form.
     */
    public WritingSelectionRemoveEvent(View view) {
        this.mView = view;
    }

    public WritingSelectionRemoveEvent(int index) {
        this.index = index;
    }
}
