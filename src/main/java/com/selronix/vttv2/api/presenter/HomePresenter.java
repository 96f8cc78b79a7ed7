/*
 * Home-screen presenter. Each public method sends one request from ApiFactory (category, task,
 * article or writing API) through addSubscription, and the callback's onNext hands the decoded
 * response to the matching IHomeView method. The methods share no state beyond the view passed to
 * BasePresenter, so they can be called in any order. No callback here overrides onError, so
 * failures are handled only by BaseCallback.
 */
package com.selronix.vttv2.api.presenter;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.HomeDialogResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.article.QcPostListResp;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

import java.util.List;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    /**
     * Passes the view up to BasePresenter and does no other setup.
     */
    public HomePresenter(IHomeView view) {
        super(view);
    }

    /**
     * 获取图文分类
     */
    public void getCategoryAtic(){
        addSubscription(ApiFactory.getCategoryAPI().list(), new BaseCallback<List<PostCategory>>() {
            @Override
            public void onNext(List<PostCategory> resp) {
                mView.showCategoryAtic(resp);
            }
        });
    }

    /**
     * 趣创图文
     * @param tab
     * @param page
     * @param lastid
     * @param type
     */
    public void getQcAticList(String tab, int page, String lastid, final int type){
        // tab, page and lastid go to qclist unchanged. type is not sent: the callback captures it
        // (hence final) and passes it back with the reply to showQcAtic.
        addSubscription(ApiFactory.getCategoryAPI().qclist(tab,page,lastid), new BaseCallback<QcPostListResp>() {
            @Override
            public void onNext(QcPostListResp resp) {
                mView.showQcAtic(resp,type);
            }
        });
    }

    /**
     * 获取视频分类
     */
    public void getCategoryVideo() {
        // This is the same videoList() request as VideoPresenter.getCategory, delivered here
        // through showCategoryVideo instead.
        addSubscription(ApiFactory.getCategoryAPI().videoList(), new BaseCallback<List<PostCategory>>() {
            @Override
            public void onNext(List<PostCategory> list) {
                mView.showCategoryVideo(list);
            }
        });
    }


    /**
     * 获取体会币展示数据
     */
    public void goldCoinData() {
        addSubscription(ApiFactory.getTaskAPI().goldData(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse resp) {
                mView.onGlodCoinData(resp);
            }
        });

    }

    /**
     * 领取体会币接口
     */
    public void getGoldCoin(){
        addSubscription(ApiFactory.getTaskAPI().getGoldCoin(),new BaseCallback<ProfitResponse>() {
            @Override
            public void onNext(ProfitResponse resp) {
                mView.onGetGlodCoin(resp);
            }
        });
    }

    /**
     * Fetches the home dialog message from the task API and passes the HomeDialogResponse to
     * onGetMessDialog unchanged.
     */
    public void getMessDialog(){
        addSubscription(ApiFactory.getTaskAPI().getMessDialog(),new BaseCallback<HomeDialogResponse>() {
            @Override
            public void onNext(HomeDialogResponse resp) {
                mView.onGetMessDialog(resp);
            }
        });
    }

    /**
     * 获取文章列表
     */
    public void getArticleList(int channelid, long updatetime, int direction, final int contentType){
        // This matches ArticleListPresenter.getArticleList. channelid, updatetime and direction go
        // to POSTArticles, while contentType only travels back with the result to showArticleList.
        addSubscription(ApiFactory.getArticleAPI().POSTArticles(channelid, updatetime, direction), new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList resp) {
                mView.showArticleList(resp, contentType);
            }
        });
    }

    /**
     * 判断用户是否被禁言
     */
    public void blockCheck() {
        // The block status arrives as a plain BaseResponse, and onBlockWritingCheck interprets it;
        // this presenter decides nothing.
        addSubscription(ApiFactory.getWritingAPI().blockCheck(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse resp) {
                mView.onBlockWritingCheck(resp);
            }
        });
    }
}
