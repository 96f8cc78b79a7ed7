/*
 * Writing calls for Retrofit, all POSTs: contributions and new image-text, album and video posts
 * send a request object as the body, read calls send a ReadWritingPostRequest body and get back
 * the add-request type wrapped in ReadWritingPostResponse, and list, delete and URL-conversion
 * calls use query parameters. Each Observable sends its request when subscribed.
 */
package com.selronix.vttv2.api.remote;

import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.remote.model.WritingPostList;
import com.selronix.vttv2.api.request.ReadWritingPostRequest;
import com.selronix.vttv2.api.request.WritingAlbumsAddRequest;
import com.selronix.vttv2.api.request.WritingImageTextRequest;
import com.selronix.vttv2.api.request.WritingVideoRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.PostUrlConvertListResponse;
import com.selronix.vttv2.api.response.PostUrlConvertResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WritingAPI {

//    --> PostContribute
    @POST("/api/writing/contribute")
    Observable<BaseResponse> contribute(@Body PostContribute post);

    @POST("/api/writing/contribute_protrocol")
    Observable<BaseResponse> contribute_protrocol();

//    --> WritingPostList
    @POST("/api/writing/my_writing")
    Observable<WritingPostList> myWriting(@Query("p") int pageNum);

//    --> BaseResponse
    @POST("/api/writing/delete")
    Observable<BaseResponse> delete(@Query("id") long id);


//    --> BaseResponse
    @POST("/api/writing/image_text/add")
    Observable<BaseResponse> imageTextAdd(@Body WritingImageTextRequest request);


//    --> WritingImageTextRequest
    @POST("/api/writing/image_text/read")
    Observable<ReadWritingPostResponse<WritingImageTextRequest>> getImageText(@Body ReadWritingPostRequest request);


//    --> BaseResponse
    @POST("/api/writing/albums/add")
    Observable<BaseResponse> albumstAdd(@Body WritingAlbumsAddRequest request);

    /**
     * Posts a WritingVideoRequest body; unlike image-text and albums, no matching read call here
     * returns it.
     */
    @POST("/api/writing/video/add")
    Observable<BaseResponse> videoAdd(@Body WritingVideoRequest request);


//    --> ReadWritingPostRequest
    @POST("/api/writing/albums/read")
    Observable<ReadWritingPostResponse<WritingAlbumsAddRequest>> getAlbums(@Body ReadWritingPostRequest request);


    ///// url转码
    @POST("/api/writing/url/convert/submit")
    Observable<PostUrlConvertResponse> submitUrlConvert(@Query("url") String url);

    /**
     * pageNum is always sent as p, mirroring myWriting's paging parameter.
     */
    @POST("/api/writing/url/convert/find")
    Observable<PostUrlConvertListResponse> findUrlConvert(@Query("p") int pageNum);

    /**
     * id is a primitive long, so every call names one entry; this and delete share the same shape
     * but target different paths.
     */
    @POST("/api/writing/url/convert/delete")
    Observable<BaseResponse> deleteUrlConvert(@Query("id") long id);

    /**
     * Takes no arguments and answers with the base response only.
     */
    @POST("/api/writing/block_check")
    Observable<BaseResponse> blockCheck();
}
