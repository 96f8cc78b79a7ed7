/*
 * Retrofit interface for post lists, post details, sharing, search, reports, topics and short
 * URLs. Every call is sent as POST with its parameters in the query string rather than a body.
 * Each method returns an RxJava Observable decoded into the named model type. Every path starts
 * with a slash, so Retrofit resolves it from the root of the base URL's host.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.remote.model.HotContributeList;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.api.remote.model.PostHotList;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.remote.model.PostTopicName;
import com.selronix.vttv2.api.response.ShareConfigResp;
import com.selronix.vttv2.api.response.ShortUrlResponse;
import com.selronix.vttv2.base.BaseResult;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleAPI {

    /**
     * The articles and videos lists take the same p, lastid and category parameters and differ
     * only in path.
     */
    @POST("/api/post/v2/list")
    Observable<PostList> POSTArticles(@Query("p") int p, @Query("lastid") long lastid, @Query("category") int category);

    @POST("/api/post/video_list")
    Observable<PostList> POSTVideos(@Query("p") int p, @Query("lastid") long lastid, @Query("category") int category);

    @POST("/api/post/play_num")
    Observable<BaseResult> addVideoPlayCount(@Query("post") Long post);

    /**
     * timestamp, nonce and sign are passed in as plain strings; this interface does not compute
     * them.
     */
    @POST("/api/post/fulldata")
    Observable<PostData> byid(@Query("post") Long post, @Query("timestamp") String timestamp, @Query("nonce") String nonce, @Query("sign") String sign);

    @POST("/api/post/share_config")
    Observable<ShareConfigResp> shareConfig(@Query("post") Long post, @Query("platform") String platform);

    /**
     * Unlike most list calls here, the response is a bare List of Post rather than a wrapper type.
     */
    @POST("/api/rec/post")
    Observable<List<Post>> recList(@Query("post") Long post);

    @POST("/api/post/hot_post")
    Observable<PostList> hotPost(@Query("type") String type, @Query("category") String category, @Query("p") int p);

    @POST("/api/post/search")
    Observable<PostList> search(@Query("key") String key, @Query("p") int p, @Query("category") String category);

    @POST("/api/post/local")
    Observable<PostList> POSTLocalList(@Query("p") int p, @Query("city") String city);

    @POST("/api/post/report/add")
    Observable<BaseResult> pushreport(@Query("post") Long post, @Query("title") String title, @Query("context") String context);

    @POST("/api/post/report/data")
    Observable<List<String>> report();

    @POST("/api/post/topic/names")
    Observable<List<PostTopicName>> topicNames(@Query("p") int p);

    @POST("/api/post/topic/list")
    Observable<PostList> topicSearch(@Query("topic") int topic, @Query("p") int p);

    @POST("/api/post/contributeList")
    Observable<HotContributeList> contributeList(@Query("p") int p, @Query("ser") String ser);

    /**
     * lastid is an int here, whereas the article and video lists take it as a long.
     */
    @POST("/api/post/burstList")
    Observable<PostHotList> burstList(@Query("p") int p, @Query("lastid") int lastId);

    @POST("/api/post/short_url")
    Observable<ShortUrlResponse> shortUrl(@Query("url") String url);

    @POST("/api/post/v2/ar_share_config")
    Observable<ShareConfigResp> share_ad_Config(@Query("id") Long id);
}
