package com.selronix.vttv2.api.presenter;

import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.HomeDialogResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.article.QcPostListResp;

import java.util.List;

/**
 * Each method is a callback from HomePresenter, called only when its request succeeds.
 */
public interface IHomeView {


    /**
     * 显示文章分类
     * @param resp
     */
    void showCategoryAtic(List<PostCategory> resp);


    /**
     * 展示趣创文章
     * @param resp
     * @param type
     */
    void showQcAtic(QcPostListResp resp , int type);

    /**
     * 显示视频分类
     * @param resp
     */
    void showCategoryVideo(List<PostCategory> resp);


    /**
     * 显示文章列表
     * @param resp
     * @param contentType
     */
    void showArticleList(PostList resp, int contentType);

    /**
     * 展示金币接口
     * @param resp
     */
    void onGlodCoinData(BaseResponse resp);

    /**
     * 领取金币接口
     * @param resp
     */
    void onGetGlodCoin(ProfitResponse resp);

    /**
     * 提示语
     * @param resp
     */
    void onGetMessDialog(HomeDialogResponse resp);

    /**获取用户禁言信息
     * @param resp
     */
    void onBlockWritingCheck(BaseResponse resp);


}
