/*
 * Event carrying one message count integer in a public field.
 */
package com.selronix.vttv2.events;

public class TabMsgNumEvent {
    public int num;

    public TabMsgNumEvent(int num) {
        this.num = num;
    }
}
