/*
 * Callbacks for WritingAlbumsPresenter; the fetched album arrives wrapped around the same request
 * type that is used to add one.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.request.WritingAlbumsAddRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;

public interface IWritingAlbumsView {

    void getSuccess(ReadWritingPostResponse<WritingAlbumsAddRequest> response);

    void addSuccess(BaseResponse response);
}
