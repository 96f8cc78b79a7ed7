/*
 * Event carrying a boolean status in a public field, alongside a string constant.
 */
package com.selronix.vttv2.events;

public class TabSelectEvent {
    public boolean status;

    public static final String LOGIN_SUCCESS = "selecte";

    public TabSelectEvent(boolean status) {
        this.status = status;
    }
}
