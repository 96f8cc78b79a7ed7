/*
 * Declares reply calls as Retrofit POSTs with query-string arguments, each answered through an
 * RxJava Observable.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.article.PostReplyAddResp;
import com.selronix.vttv2.api.response.article.PostReplyListResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ReplyAPI {

    @POST("/api/reply/list")
    Observable<PostReplyListResp> list(@Query("comment") int comment,@Query("p") int p);


    /**
     * A null pic, nickname or text is left out of the query rather than sent empty.
     */
    @POST("/api/reply/add")
    Observable<PostReplyAddResp> add(@Query("comment") int comment,@Query("pic") String pic,@Query("nickname") String nickname,@Query("text") String text);

}
