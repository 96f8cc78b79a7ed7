/*
 * Callbacks for an article list screen: list results tagged with a content type, like and
 * collection results tied to a list position, and weather data.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.WetherResponse;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.bean.ArticleListItem;

public interface IArticleListView {

    /**
     * 文章列表
     * @param resp
     * @param contentType
     */
    public void showArticleList(PostList resp, int contentType);

    /**
     * 展示点赞结果
     * @param resp
     */
    void showLike(BaseResult resp, String flag, int position, ArticleListItem item);

    /**
     * 展示收藏结果
     * @param resp
     */
    void showCollection(BaseResponse resp, int position);

    /**
     * Receives the weather data loaded by ArticleListPresenter.getWether.
     */
    void getWetherSuccess(WetherResponse wetherResponse);
}
