/*
 * Callbacks for WritingImageTextPresenter; the loaded post arrives wrapped around the same request
 * type that is used to add one.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.request.WritingImageTextRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;

public interface IWritingImageTextView {

    void getSuccess(ReadWritingPostResponse<WritingImageTextRequest> response);

    void addSuccess(BaseResponse response);
}
