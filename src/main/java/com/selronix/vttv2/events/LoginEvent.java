/*
 * Event with a status string and, optionally, the user info. The four constants give values for
 * status, though nothing here restricts it to them.
 */
package com.selronix.vttv2.events;

import com.selronix.vttv2.api.response.UserInfo;

public class LoginEvent {
    public UserInfo mUser;
    public String status;

    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String LOGIN_CANCEL = "loginCancel";
    public static final String LOGIN_FAULT = "loginFault";
    public static final String LOGOUT = "logout";

    /**
     * mUser stays null with this constructor.
     */
    public LoginEvent(String status) {
        this.status = status;
    }

    public LoginEvent(String status, UserInfo mUser) {
        this.status = status;
        this.mUser = mUser;
    }
}
