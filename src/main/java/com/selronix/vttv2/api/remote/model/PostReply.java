/*
 * Serializable bean for one reply to a comment: id, avatar pic, nickname, text, a creation-time
 * string, a like count and an up flag, with plain accessors only.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A reply to a comment.
 */
public class PostReply implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long and is null when absent; create_time is an unparsed string.
     */
    private Long id;
    private String pic;
    private String nickname;
    private String context;
    private String create_time;
    /**
     * Unlike in PostComment, up_count is a long in the field and in both accessors, so it is never
     * narrowed.
     */
    private long up_count;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getUp_count() {
        return up_count;
    }

    public void setUp_count(long up_count) {
        this.up_count = up_count;
    }

    public boolean getUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
