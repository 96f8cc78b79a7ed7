/*
 * Retrofit calls that like a post, a comment or a reply, sending the liker's nickname and pic
 * along with the request.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LikeAPI {

    /**
     * Post likes take a Long post id and an ac string and return a ProfitResponse, unlike the
     * comment and reply likes.
     */
    @POST("/api/like/post")
    Observable<ProfitResponse> postLike(@Query("post") Long post,
                                        @Query("ac") String ac,
                                        @Query("nickname") String nickname,
                                        @Query("pic") String pic);

    /**
     * Comment and reply ids are int, not Long.
     */
    @POST("/api/like/comment")
    Observable<BaseResponse> commentLike(@Query("id") int id,
                                          @Query("nickname") String nickname,
                                          @Query("pic") String pic);

    @POST("/api/like/reply")
    Observable<BaseResponse> replyLike(@Query("id") int id,
                                               @Query("nickname") String nickname,
                                               @Query("pic") String pic);
}
