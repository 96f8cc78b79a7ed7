/*
 * Carries a phone number, an SMS code and the new password for a reset.
 */
package com.selronix.vttv2.api.request;

/**
 * Request body for resetting the password with an SMS code.
 */
public class ResetPwdRequest {

    private String phoneNumber;
    private String code;
    /**
     * Stored as given; nothing here hashes or checks it, so any required encoding must happen
     * before the setter.
     */
    private String newPwd;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
