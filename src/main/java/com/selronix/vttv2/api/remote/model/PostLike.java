/*
 * Serializable bean with one action field, ac, whose only enum value is up; it is null until set.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A like on a post.
 */
public class PostLike implements Serializable {

    private static final long serialVersionUID = 1L;

    private PostLikeAction ac;

    public PostLikeAction getAc() {
        return ac;
    }

    public void setAc(PostLikeAction ac) {
        this.ac = ac;
    }

    public enum PostLikeAction {
        up
    }
}
