/*
 * Holds the bound account's nickname, picture and real name as three plain strings with getters
 * and setters; nothing is checked or derived, so each reads null until set.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * The WeChat account bound to the user.
 */
public class UserBindWechatEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nickname;
    private String pic;
    private String realname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
