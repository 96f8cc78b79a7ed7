package com.selronix.vttv2.api.response;

/**
 * The user's own comments.
 */
public class UserPostCommentResp extends BaseResponse {

    /**
     * Declares no fields beyond the inherited envelope.
     */
    private static final long serialVersionUID = 1L;
}
