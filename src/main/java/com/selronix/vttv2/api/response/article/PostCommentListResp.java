/*
 * Adds a page of comments and a flag for further pages to the envelope.
 */
package com.selronix.vttv2.api.response.article;

import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.response.BaseResponse;
import java.util.List;

/**
 * One page of comments.
 */
public class PostCommentListResp extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<PostComment> list;
    /**
     * Primitive, so a response without the flag reads false, which means no further page.
     */
    private boolean more;

    public List<PostComment> getList() {
        return list;
    }

    public void setList(List<PostComment> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
