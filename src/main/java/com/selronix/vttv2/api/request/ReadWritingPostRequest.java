package com.selronix.vttv2.api.request;

/**
 * Request body for reading one of the user's writings.
 */
public class ReadWritingPostRequest {

    /**
     * type is a free string; postId is boxed, so an unset id is null.
     */
    private String type;
    private Long postId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
