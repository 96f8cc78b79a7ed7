/*
 * Retrofit calls for ranking lists, likes and counts, plus the lottery pre-data, open and log
 * endpoints.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.remote.model.RankResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.DrawRecordResponse;
import com.selronix.vttv2.api.response.LuckDrawBaseResponse;
import com.selronix.vttv2.api.response.MyRankResponse;
import com.selronix.vttv2.api.response.RankCountResponse;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InviteRankAPI {
    /**
     * maxId is sent as a long together with the type string, so this list is addressed by an id
     * rather than a page number.
     */
    @POST("/api/rank/list")
    Observable<RankResponse> list(@Query("type") String type, @Query("maxId") long maxId);

    @POST("/api/rank/lamp")
    Observable<List<String>> lamp();

    @POST("/api/rank/addLike")
    Observable<BaseResponse> addLike(@Query("type") String type, @Query("uuid") String uuid);

    @POST("/api/rank/rankCount")
    Observable<RankCountResponse> rankCount();

    @POST("/api/rank/myRank")
    Observable<MyRankResponse> myRank(@Query("type") String type);

    @POST("/api/lotterdraw/preData")
    Observable<LuckDrawBaseResponse> lotteryData();

    /**
     * Returns the same response type as lotteryData, so both results can be read by the same
     * handling.
     */
    @POST("/api/lotterdraw/open")
    Observable<LuckDrawBaseResponse> OpenlotteryData();

    @POST("/api/lotterdraw/logs")
    Observable<DrawRecordResponse> DrawRecord();

}
