/*
 * Adds a page of replies and a flag for further pages to the envelope.
 */
package com.selronix.vttv2.api.response.article;

import com.selronix.vttv2.api.remote.model.PostReply;
import com.selronix.vttv2.api.response.BaseResponse;
import java.util.List;

/**
 * One page of replies.
 */
public class PostReplyListResp extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<PostReply> list;
    /**
     * Primitive, so a response without the flag reads false, which means no further page.
     */
    private boolean more;

    public List<PostReply> getList() {
        return list;
    }

    public void setList(List<PostReply> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
