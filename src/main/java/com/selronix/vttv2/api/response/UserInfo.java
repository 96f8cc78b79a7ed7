/*
 * Holds the logged-in user's profile as plain properties: nickname, portrait, phone number, fan
 * count, invite string and a locked flag.
 */
package com.selronix.vttv2.api.response;

import java.io.Serializable;

/**
 * The logged-in user.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nickname;
    private String portrait;
    private String phoneNumber;
    /**
     * Boxed Long, so a missing count is null and unboxing it into a long throws a
     * NullPointerException.
     */
    private Long fansNum;
    private String invite;
    /**
     * Boxed Boolean that is null when absent, so testing getLocked() directly in an if throws
     * rather than reading false.
     */
    private Boolean locked;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Long getFansNum() {
        return fansNum;
    }

    public void setFansNum(Long fansNum) {
        this.fansNum = fansNum;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }
}
