/*
 * Result of adding a reply: it extends BaseResult with one PostReply field, which the getter and
 * setter read and write directly.
 */
package com.selronix.vttv2.api.response.article;

import com.selronix.vttv2.api.remote.model.PostReply;
import com.selronix.vttv2.base.BaseResult;

public class PostReplyAddResp extends BaseResult {

    private PostReply reply;

    public PostReply getReply() {
        return reply;
    }

    public void setReply(PostReply reply) {
        this.reply = reply;
    }
}
