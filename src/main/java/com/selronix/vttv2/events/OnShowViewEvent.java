/*
 * Event carrying one view identifier string in a public field.
 */
package com.selronix.vttv2.events;

public class OnShowViewEvent {
    public String view;
    public OnShowViewEvent(String view) {
        this.view = view;
    }
}
