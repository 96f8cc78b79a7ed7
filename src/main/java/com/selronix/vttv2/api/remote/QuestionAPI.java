/*
 * Retrofit calls to page through questions and to add one, sending context and type as query
 * parameters.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.AddQuesitionResp;
import com.selronix.vttv2.api.response.QuesitionMessageResp;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface QuestionAPI {

    @POST("/api/question/list")
    Observable<QuesitionMessageResp> list(@Query("p") int page);

    @POST("/api/question/add")
    Observable<AddQuesitionResp> add(@Query("context") String context,@Query("type") String type);
}
