/*
 * Holds the text part of a post: the id of the post it belongs to, a digest and the body in
 * context, each read and written through plain accessors and null until set.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the runtime derives one from the
 * class shape.
 */
public class PostImageText implements Serializable {
    private Long post;
    private String digest;
    private String context;

    public void setPost(Long post) {
        this.post = post;
    }

    public Long getPost() {
        return post;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getDigest() {
        return digest;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
