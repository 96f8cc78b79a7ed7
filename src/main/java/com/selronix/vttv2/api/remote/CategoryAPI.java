/*
 * Retrofit calls for category lists and saved category choices, plus one tribe feed request.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.SelectCategoryResponse;
import com.selronix.vttv2.api.response.article.QcPostListResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CategoryAPI {

    @POST("/api/category/list")
    Observable<List<PostCategory>> list();

    @POST("/api/category/video_list")
    Observable<List<PostCategory>> videoList();

    @POST("/api/category/contribute_list")
    Observable<List<PostCategory>> contributeList();

    @POST("/api/category/category_select")
    Observable<SelectCategoryResponse> select_category();

    @POST("/api/category/save_category")
    Observable<BaseResponse> save_category(@Body List<PostCategory> ids);

    @POST("/api/tribe/feed")
    Observable<QcPostListResp> qclist(@Query("city") String city, @Query("p") int p, @Query("q") String q);
}
