/*
 * Callbacks PostPresenter uses for the article detail screen: the post itself, its comment pages,
 * new comments, favoriting and comment likes.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseResult;

/**
 * action from getCommentList, and position and item from addCommentLike, come back unchanged with
 * their results.
 */
public interface IPostView {

	/**
	 * 返回文章详情
	 */
	void onGetPostSuccess(PostData item);


	/**
	 * 获取评论列表
	 * @param resp
	 */
	void onGetCommentListSuccess(PostCommentListResp resp, int action);

	/**
	 * 发表评论成功
	 */
	void onAddCommentSuccess(PostCommentAddResponse resp);

	/**
	 * 收藏成功
	 * @param resp
	 */
	void onStartFavorSuccess(BaseResponse resp);

	/**
	 * 评论点赞结果
	 * @param resp
	 * @param position
	 * @param item
	 */
	void onStartLikeSuccess(BaseResult resp, int position, PostComment item);
}
