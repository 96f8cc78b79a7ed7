/*
 * Event carrying one text size integer in a public field.
 */
package com.selronix.vttv2.events;

public class TextSizeMsgEvent {
    public int size;

    public TextSizeMsgEvent(int size) {
        this.size = size;
    }
}
