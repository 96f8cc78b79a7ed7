package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.PostEntity;

/**
 * Response wrapping one PostEntity, post, which getPost returns by reference.
 */
public class PublishPostResponse extends BaseResponse {

    private PostEntity post;

    public PostEntity getPost() {
        return post;
    }

    public void setPost(PostEntity post) {
        this.post = post;
    }
}
