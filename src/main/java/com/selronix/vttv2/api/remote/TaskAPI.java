/*
 * Task and reward calls for Retrofit, each a POST whose arguments go into the query string, except
 * the two BaiduSearchTaskEvent reports, which send a serialized body. Eight methods answer with
 * ProfitResponse; nothing is sent until a returned Observable is subscribed.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.presenter.task.WebPageTaskItemData;
import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.HomeDialogResponse;
import com.selronix.vttv2.api.response.ProfitDetailListResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.TaskResponse;
import com.selronix.vttv2.bean.SearchTaskItemData;
import com.selronix.vttv2.bean.TaskItemData;
import com.selronix.vttv2.events.BaiduSearchTaskEvent;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskAPI {

    @POST("/api/task/task_webpage_process")
    Observable<WebPageTaskItemData> webTaskProcess(@Query("flag") int flag);

    @POST("/api/task/task_search_process")
    Observable<SearchTaskItemData> searchTaskProcess(@Query("flag") int flag);

    /**
     * The event object is serialized by the registered converter as the request body; a null event
     * makes Retrofit throw instead of sending.
     */
    @POST("/api/task/report_iframe_search_profit")
    Observable<ProfitResponse> reportSearchProfit(@Body BaiduSearchTaskEvent request);

    /**
     * Takes the same event type as reportSearchProfit but posts it to the webpage report path.
     */
    @POST("/api/task/report_webpage_profit")
    Observable<ProfitResponse> reportwebProfit(@Body BaiduSearchTaskEvent request);

    @POST("/api/profit/add_flaunt_profit")
    Observable<ProfitResponse> addFlauntProfit();

    @POST("/api/task/task_process")
    Observable<TaskResponse> taskPropress();

    @POST("/api/task/task_item_process")
    Observable<TaskItemData> taskItemPropress(@Query("key") String taskkey);

    @POST("/api/coin/data")
    Observable<BaseResponse> goldData();

    @POST("/api/coin/get")
    Observable<ProfitResponse> getGoldCoin();

    @POST("/api/profit/add_invite_code")
    Observable<ProfitResponse> addInvite(@Query("code") String code);

    /**
     * post and ms are boxed Longs, so passing null drops that parameter from the query instead of
     * failing.
     */
    @POST("/api/profit/add_read_article_profit")
    Observable<ProfitResponse> addReadArticleProfit(@Query("post") Long post, @Query("ms") Long ms);

    @POST("/api/profit/add_share")
    Observable<ProfitResponse> addShareLog(@Query("post") Long post, @Query("type") String type, @Query("to") String to);

    /**
     * Posts trid and next without a reward reply; reportTaskVideo posts the same pair to another
     * path and gets a ProfitResponse.
     */
    @POST("/api/task/report_open_task_video")
    Observable<BaseResponse> reportOpenTaskVideo(@Query("trid") String trid, @Query("next") String next);


    @POST("/api/task/task_video_get")
    Observable<AdTypeResponse> adTypeVideo();


    @POST("/api/task/report_task_video")
    Observable<ProfitResponse> reportTaskVideo(@Query("trid") String trid, @Query("next") String next);

    //新人提示
    @POST("/api/spark/floatdiv")
    Observable<HomeDialogResponse> getMessDialog();

    //收益明细
    @POST("/api/profit/profit_detail_list")
    Observable<ProfitDetailListResponse> getProfitDetailList(@Query("gid") int gid, @Query("p") int p);
}
