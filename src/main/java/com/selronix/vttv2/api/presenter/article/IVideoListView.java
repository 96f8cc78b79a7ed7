/*
 * Callbacks for a video list screen: a page of videos tagged with a content type, and a
 * ProfitResponse after a like.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.ProfitResponse;

public interface IVideoListView {

    /**
     * 文章列表
     * @param resp
     * @param contentType
     */
    public void showVideoList(PostList resp, int contentType);

    void onLikeSuccess(ProfitResponse resp);

}
