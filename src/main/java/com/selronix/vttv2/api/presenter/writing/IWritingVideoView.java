/*
 * Receives the response to a video post sent by WritingVideoProsenter.
 */
package com.selronix.vttv2.api.presenter.writing;

import com.selronix.vttv2.api.response.BaseResponse;

public interface IWritingVideoView {
    void onAddVideo(BaseResponse response);

}
