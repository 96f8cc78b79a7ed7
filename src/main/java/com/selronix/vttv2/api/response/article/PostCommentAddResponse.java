/*
 * Response body for adding a comment to a post. On top of what ProfitResponse carries, it holds
 * the one PostComment the call returns, read and written through a plain getter and setter.
 */
package com.selronix.vttv2.api.response.article;

import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.response.ProfitResponse;

public class PostCommentAddResponse extends ProfitResponse {

    private static final long serialVersionUID = 3087246586945653926L;

    private PostComment comment;

    public PostComment getComment() {
        return comment;
    }

    public void setComment(PostComment comment) {
        this.comment = comment;
    }
}
