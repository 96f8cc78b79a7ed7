/*
 * Retrofit calls to list, add and delete post comments, and to page through the user's own
 * comments.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.UserPostCommentResp;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentAPI {

    @POST("/api/comment/list")
    Observable<PostCommentListResp> list(@Query("post") Long post, @Query("p") int p);

    @POST("/api/comment/my_list")
    Observable<UserPostCommentResp> mylist(@Query("p") int p);

    /**
     * The commenter's pic and nickname travel as query parameters next to the text, so a longer
     * text makes the URL longer rather than adding a body.
     */
    @POST("/api/comment/add")
    Observable<PostCommentAddResponse> add(@Query("post") Long post,
                                           @Query("pic") String pic,
                                           @Query("nickname") String nickname,
                                           @Query("text") String text);

    @POST("/api/comment/delete")
    Observable<BaseResult> delete(@Query("id") long id);
}
