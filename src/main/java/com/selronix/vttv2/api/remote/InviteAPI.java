/*
 * Retrofit calls for invite data: a top user, overall invite data, a paged fans list and flaunt
 * data. Only the fans list takes a parameter, the page p.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.InviteResponse;
import com.selronix.vttv2.api.response.UserInfo;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InviteAPI {
    @POST("/api/invite/top")
    Observable<UserInfo> top();

    @POST("/api/invite/data")
    Observable<InviteResponse> inviteData();

    @POST("/api/invite/fans_list")
    Observable<FansListResponse> fansList(@Query("p") int p);

    @POST("/api/invite/flaunt_data")
    Observable<FlauntResponse> flauntData();
}
