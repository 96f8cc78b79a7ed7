/*
 * Article detail presenter. It fetches one post with a signed request, pages its comments, posts
 * comments, adds the post to favorites and likes comments. Each method is a single addSubscription
 * request whose onNext forwards the result to the matching IPostView callback. The methods share
 * no state and can be called in any order.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.utils.AESUtil;
import com.selronix.vttv2.utils.StringUtil;

public class PostPresenter extends BasePresenter<IPostView> {

	public PostPresenter(IPostView view) {
		super(view);
	}

	public void getPostData(Long postId){

		// timestamp, nonce and sign must be computed together for each call. sign is derived from
		// the exact timestamp and nonce strings that are then sent, so reusing one of them without
		// the others would send a mismatched set.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String nonce = StringUtil.getRandomString();
		// postId enters the signed input as text. String.valueOf on a null Long yields "null".
		String sign = AESUtil.sign(timestamp, nonce, String.valueOf(postId));

		addSubscription(ApiFactory.getArticleAPI().byid(postId, timestamp, nonce, sign), new BaseCallback<PostData>() {
			@Override
			public void onNext(PostData resp) {
				mView.onGetPostSuccess(resp);
			}
		});
	}


	public void getCommentList(Long postId, int offset, final int action){
		addSubscription(ApiFactory.getCommentAPI().list(postId, offset), new BaseCallback<PostCommentListResp>() {
			@Override
			public void onNext(PostCommentListResp resp) {
				mView.onGetCommentListSuccess(resp, action);
			}
		});
	}

	public void addComment(Long articleId, String content){
		// AppContext.user supplies portrait, then nickname, at call time. This matches the
		// argument order of CommentPresenter.startComment.
		addSubscription(ApiFactory.getCommentAPI().add(articleId, AppContext.user.getPortrait(), AppContext.user.getNickname(), content), new BaseCallback<PostCommentAddResponse>() {
			@Override
			public void onNext(PostCommentAddResponse resp) {
				mView.onAddCommentSuccess(resp);
			}
		});
	}

	public void addFavor(Long articleId, String content){
		addSubscription(ApiFactory.getCollectionAPI().add(articleId), new BaseCallback<BaseResponse>() {
			@Override
			public void onNext(BaseResponse resp) {
				mView.onStartFavorSuccess(resp);
			}
		});
	}

	public void addCommentLike(final int position, final PostComment item) {
		// This is the same like request as CommentPresenter.startLike. The id is narrowed with
		// intValue, and nickname precedes portrait, unlike in add. position and item are returned
		// unchanged with the result.
		addSubscription(ApiFactory.getLikeAPI().commentLike(item.getId().intValue(), AppContext.user.getNickname(), AppContext.user.getPortrait()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult resp) {
				mView.onStartLikeSuccess(resp, position, item);
			}
		});
	}
}
