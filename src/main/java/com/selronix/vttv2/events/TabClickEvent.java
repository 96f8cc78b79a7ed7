/*
 * Event holding the previous and the newly clicked tab indexes as public fields.
 */
package com.selronix.vttv2.events;

public class TabClickEvent {
    public int oldIndex;
    public int newIndex;

    public TabClickEvent(int oldIndex, int newIndex) {
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }
}
