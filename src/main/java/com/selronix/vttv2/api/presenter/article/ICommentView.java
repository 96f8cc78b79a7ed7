/*
 * Callbacks CommentPresenter fires from its onNext handlers, one per request.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseResult;

public interface ICommentView {

	/**
	 * action is the value the caller passed to getCommentList, returned unchanged with the page.
	 */
	void onGetCommentSuccess(PostCommentListResp resp, int action);


	/**
	 * 开始评论成功
	 */
	void onStartCommentSuccess(PostCommentAddResponse resp);

	/**
	 * 点赞成功
	 * @param resp
	 * @param position
	 * @param item
	 */
	void onStartLikeSuccess(BaseResult resp, int position, PostComment item);
}
