/*
 * Feeds an article list screen. Remote channel lists and local lists both land in showArticleList,
 * tagged with the caller's contentType, and weather data goes to getWetherSuccess. Each method is
 * one independent request through addSubscription.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.WetherResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class ArticleListPresenter extends BasePresenter<IArticleListView> {

    public ArticleListPresenter(IArticleListView view) {
        super(view);
    }

    /**
     * 获取文章列表
     */
    public void getArticleList(int channelid, long updatetime, int direction, final int contentType){
        // contentType is not part of the request. It is captured and returned with the list, so
        // the view gets it alongside the data.
        addSubscription(ApiFactory.getArticleAPI().POSTArticles(channelid, updatetime, direction), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList resp) {
                mView.showArticleList(resp, contentType);
            }

        });
    }

    /**
     * 获取本地文章列表
     */

    public void getLocalArticleList(int offset,String city,final int contentType){
        // offset and city select the local page. The reply goes to the same showArticleList as
        // channel lists, so only contentType tells the two apart in the view.
        addSubscription(ApiFactory.getArticleAPI().POSTLocalList(offset,city), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList list) {
                mView.showArticleList(list,contentType);
            }
        });
    }

    /**
     * 获取天气数据
     */
    public void getWether(){
        addSubscription(ApiFactory.getUserAPI().wetherRead(), new BaseCallback<WetherResponse>() {
            @Override
            public void onNext(WetherResponse wetherResponse) {
               mView.getWetherSuccess(wetherResponse);
            }
        });
    }



}
