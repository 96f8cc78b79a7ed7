/*
 * Loads hot search topics and article search results for the ISearchView it was built with, each
 * through addSubscription and a BaseCallback whose onNext forwards the data. search and searchHot
 * both report to onSearchSuccess, so the view cannot tell from the callback which of the two
 * produced a result.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.remote.model.PostTopicName;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

import java.util.List;

public class SearchPresenter extends BasePresenter<ISearchView> {

    public SearchPresenter(ISearchView baseView) {
        super(baseView);
    }

    /**
     * 获取热搜列表
     */
    public void getHotList(int limit) {
        addSubscription(ApiFactory.getArticleAPI().topicNames(limit), new BaseCallback<List<PostTopicName>>() {
            @Override
            public void onNext(List<PostTopicName> data) {
                mView.onGetHotSuccess(data);
            }
        });
    }

    /**
     * 搜索
     */
    public void search(String q, int page) {
        addSubscription(ApiFactory.getArticleAPI().search(q, page, null), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList data) {
                mView.onSearchSuccess(data);
            }
        });
    }

    /**
     * 搜索热榜
     */
    public void searchHot(int id, int page) {
        // Searches within a hot topic by its id rather than by text, reusing the same success
        // callback as search.
        addSubscription(ApiFactory.getArticleAPI().topicSearch(id, page), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList data) {
                mView.onSearchSuccess(data);
            }
        });
    }

}
