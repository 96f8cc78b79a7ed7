/*
 * Callbacks for a reply screen: reply pages, posting a reply, and liking either the comment or a
 * single reply.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.PostReply;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostReplyAddResp;
import com.selronix.vttv2.api.response.article.PostReplyListResp;

public interface IReplyView {

    void onGetReplySuccess(PostReplyListResp resp, int action);

    void onStartReplySuccess(PostReplyAddResp resp, int type);
    void onStartCommentLikeSuccess(BaseResponse resp);

    /**
     * Carries the liked reply and its list position along with the result.
     */
    void onStartReplyLikeSuccess(BaseResponse resp, int position, PostReply item);
}
