/*
 * Carries a phone number with the old and new password for a password change.
 */
package com.selronix.vttv2.api.request;

/**
 * Request body for changing the password (md5 hex values).
 */
public class AlterPwdRequest {

    private String phoneNumber;
    /**
     * Stored exactly as passed; nothing here hashes, so callers must hash both passwords before
     * setting them.
     */
    private String oldPwd;
    private String newPwd;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
