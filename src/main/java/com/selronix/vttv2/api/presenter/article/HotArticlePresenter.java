/*
 * Loads two hot lists for IHotArticleView. burstList pages hot articles by offset and limit, and
 * contributeList pages hot comments by offset and a day value. Each sends one article-API request
 * and passes the decoded list to its own view callback. They share no state and can be called in
 * any order.
 */
package com.selronix.vttv2.api.presenter.article;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.HotContributeList;
import com.selronix.vttv2.api.remote.model.PostHotList;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class HotArticlePresenter extends BasePresenter<IHotArticleView> {

    public HotArticlePresenter(IHotArticleView view) {
        super(view);
    }

    /**
     * 热点列表
     * @param offset
     * @param limit
     */
    public void burstList(int offset,int limit){
        // Both values go to burstList as given; no defaults or bounds are applied here.
        addSubscription(ApiFactory.getArticleAPI().burstList(offset, limit), new BaseCallback<PostHotList>() {
            @Override
            public void onNext(PostHotList resp) {
                mView.getBurstListSuccess(resp);
            }
        });
    }

    /**
     * 热门评论
     * @param offset
     * @param day
     */
    public void contributeList(int offset,String day){
        // day is passed through as a string with no parsing or checks, so its format is whatever
        // the article API accepts.
        addSubscription(ApiFactory.getArticleAPI().contributeList(offset, day), new BaseCallback<HotContributeList>() {
            @Override
            public void onNext(HotContributeList resp) {
                mView.getContributeListSuccess(resp);
            }
        });
    }

}
