/*
 * Sends reply-related network requests for an article screen and hands each successful result back
 * to the IReplyView given at construction. Each method builds an API call from ApiFactory,
 * registers it through addSubscription with a BaseCallback, and forwards only onNext results to
 * the view; failures are left to BaseCallback's own onError. The reply and like calls read the
 * current user's nickname and portrait from AppContext.user, so a user must be set before they
 * run.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostReply;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostReplyAddResp;
import com.selronix.vttv2.api.response.article.PostReplyListResp;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class ReplyPresenter extends BasePresenter<IReplyView> {

    public ReplyPresenter(IReplyView baseView) {
        super(baseView);
    }

    /**
     * 获取回复
     */
    public void getReply(int articleId, int page, final int type) {
        addSubscription(ApiFactory.getReplyAPI().list(articleId, page),
                new BaseCallback<PostReplyListResp>() {
                    @Override
                    public void onNext(PostReplyListResp resp) {
                        // The caller's type is not sent to the server; it is passed back unchanged
                        // so the view can tell which load this result answers.
                        mView.onGetReplySuccess(resp, type);
                    }
                });
    }

    /**
     * 开始回复
     */
    public void reply(int articleId, String content, final int type) {
        // Portrait comes before nickname here, the reverse of the like calls below, so the
        // argument order must follow each API method.
        addSubscription(ApiFactory.getReplyAPI().add(articleId, AppContext.user.getPortrait(), AppContext.user.getNickname(), content),
                new BaseCallback<PostReplyAddResp>() {
                    @Override
                    public void onNext(PostReplyAddResp resp) {
                        mView.onStartReplySuccess(resp, type);
                    }
                });
    }

    /**
     * 开始评论点赞
     */
    public void commentLike(int id) {
        addSubscription(ApiFactory.getLikeAPI().commentLike(id, AppContext.user.getNickname(), AppContext.user.getPortrait()),
                new BaseCallback<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resp) {
                        mView.onStartCommentLikeSuccess(resp);
                    }
                });
    }

    /**
     * 开始回复点赞
     */
    public void replyLike(final int position, final PostReply postReply) {
        // position and postReply are captured so the view gets back the exact list row; getId() is
        // unboxed with intValue, so a null id throws before any request is made.
        addSubscription(ApiFactory.getLikeAPI().replyLike(postReply.getId().intValue(), AppContext.user.getNickname(), AppContext.user.getPortrait()),
                new BaseCallback<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.onStartReplyLikeSuccess(baseResponse, position, postReply);
                    }
                });
    }

}
