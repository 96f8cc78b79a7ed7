/*
 * Serializable bean for one comment: id, avatar pic, nickname, text, a creation-time string, like
 * and reply counts, and an up flag. Only accessors, with one narrowing setter.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A comment on a post.
 */
public class PostComment implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String pic;
    private String nickname;
    private String context;
    private String create_time_str;
    /**
     * up_count is an int read through getUp_count, while its setter accepts a long; reply_count is
     * a plain int.
     */
    private int up_count;
    private int reply_count;
    private boolean up;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public int getUp_count() {
        return up_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public boolean getUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    /**
     * The long is narrowed to int, so a value beyond the int range wraps: 2147483648 is stored as
     * -2147483648.
     */
    public void setUp_count(long up_count) {
        this.up_count = (int) up_count;
    }
}
