/*
 * Receives WritingMainPresenter's block-check response, passed on unchanged.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.response.BaseResponse;

public interface IWritingMainView {
    void blockSuccess(BaseResponse baseResponse);
}
