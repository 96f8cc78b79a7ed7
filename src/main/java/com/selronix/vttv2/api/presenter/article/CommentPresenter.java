/*
 * Comment screen presenter: loads pages of comments, posts new comments and likes a comment, each
 * through one addSubscription request. It sends the same comment and like requests as
 * PostPresenter, but reports through ICommentView.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.base.BaseResult;

public class CommentPresenter extends BasePresenter<ICommentView> {

	public CommentPresenter(ICommentView view) {
		super(view);
	}

	public void getCommentList(Long postId, int offset, final int action){
		// offset selects the page. action is not sent; it is echoed to onGetCommentSuccess
		// together with the page.
		addSubscription(ApiFactory.getCommentAPI().list(postId, offset), new BaseCallback<PostCommentListResp>() {
			@Override
			public void onNext(PostCommentListResp resp) {
				mView.onGetCommentSuccess(resp, action);
			}
		});
	}
	
	public void startComment(Long postId, String content){
		// Portrait and nickname are read from AppContext.user at call time, in that order, before
		// the content.
		addSubscription(ApiFactory.getCommentAPI().add(postId, AppContext.user.getPortrait(), AppContext.user.getNickname(), content), new BaseCallback<PostCommentAddResponse>() {
			@Override
			public void onNext(PostCommentAddResponse resp) {
				mView.onStartCommentSuccess(resp);
			}
		});
	}

	public void startLike(final int position, final PostComment item) {
		// Here nickname comes before portrait, the reverse of the add call. The comment id is
		// narrowed with intValue. position and item are handed back unchanged with the result.
		addSubscription(ApiFactory.getLikeAPI().commentLike(item.getId().intValue(), AppContext.user.getNickname(), AppContext.user.getPortrait()), new BaseCallback<BaseResult>() {
			@Override
			public void onNext(BaseResult resp) {
				mView.onStartLikeSuccess(resp, position, item);
			}
		});
	}

}
