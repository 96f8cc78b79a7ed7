/*
 * Fetches pages of video posts, sends an upward like for a post and adds a post to the user's
 * collection, all through addSubscription with a BaseCallback. List and like results are forwarded
 * to the IVideoListView; the collection result is ignored, so the view gets no success signal for
 * it.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostLike;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class VideoListPresenter extends BasePresenter<IVideoListView> {
    public VideoListPresenter(IVideoListView baseView) {
        super(baseView);
    }

    public void getVideoList(int type, long timeParam, int page, final int refreshType) {
        addSubscription(ApiFactory.getArticleAPI().POSTVideos(type, timeParam, page),
                new BaseCallback<PostList>() {
                    @Override
                    public void onNext(PostList postList) {
                        // refreshType is not sent to the server; it is echoed back unchanged for
                        // the view's own use.
                        mView.showVideoList(postList, refreshType);
                    }
                });
    }

    /**
     * 点赞
     */
    public void postLike(Long id) {
        // The action is always PostLikeAction.up, so this method can only add a like; nickname and
        // portrait come from AppContext.user.
        addSubscription(ApiFactory.getLikeAPI().postLike(id, PostLike.PostLikeAction.up.toString(), AppContext.user.getNickname(), AppContext.user.getPortrait()),
                new BaseCallback<ProfitResponse>() {
                    @Override
                    public void onNext(ProfitResponse resp) {
                        mView.onLikeSuccess(resp);
                    }
                });
    }

    /**
     * 添加收藏
     */
    public void addFavor(Long articleId, String articleNickname) {
        addSubscription(ApiFactory.getCollectionAPI().add(articleId), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
            }
        });
    }

}
