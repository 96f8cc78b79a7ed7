/*
 * Callbacks for the feedback chat: list results carry the caller's refreshType back, and each send
 * result or send error carries the original QuesitionMessage so the view can update that message.
 */
package com.selronix.vttv2.api.presenter.feedback;

import com.selronix.vttv2.api.response.AddQuesitionResp;
import com.selronix.vttv2.api.response.QuesitionMessageResp;
import com.selronix.vttv2.bean.QuesitionMessage;

public interface IFeedbackView {
    void showSendTextMessage(AddQuesitionResp resp, QuesitionMessage message);

    void showSendImageMessage(AddQuesitionResp resp, QuesitionMessage message);

    void showSendTextMessageError(QuesitionMessage message);

    void showSendImageMessageError(QuesitionMessage message);

    void showQuestionList(QuesitionMessageResp response, int refreshType);
}
