/*
 * Receives MessagePresenter's results: one page of messages for a category, and the reply to
 * opening messages.
 */
package com.selronix.vttv2.api.presenter.message;

import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.MessageListResponse;

public interface IMessageView {

    void showMessageList(MessageListResponse response);

    void showOpen(BaseResponse response);
}
