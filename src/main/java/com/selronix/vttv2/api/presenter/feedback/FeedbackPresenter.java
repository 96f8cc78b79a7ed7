/*
 * Loads the question-and-answer message history and sends new text or image messages for the
 * IFeedbackView. The send methods keep the QuesitionMessage they were given and pass it back on
 * both success and failure, so the view can mark that exact message as sent or failed.
 */
package com.selronix.vttv2.api.presenter.feedback;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.AddQuesitionResp;
import com.selronix.vttv2.api.response.QuesitionMessageResp;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.bean.QuesitionMessage;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {
    public FeedbackPresenter(IFeedbackView baseView) {
        super(baseView);
    }

    public void getQuestionList(int page, final int refreshType) {
        addSubscription(ApiFactory.getQuestionAPI().list(page),
                new BaseCallback<QuesitionMessageResp>() {
                    @Override
                    public void onNext(QuesitionMessageResp response) {
                        mView.showQuestionList(response, refreshType);
                    }
                });
    }

    public void sendTextMessage(final QuesitionMessage message) {
        // Text messages send the message's own context field as the body.
        addSubscription(ApiFactory.getQuestionAPI().add(message.getMessage().getContext(), message.getMessage().getType()),
                new BaseCallback<AddQuesitionResp>() {
                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so BaseCallback's default error handling still
                        // happens before the view is told which message failed.
                        super.onError(t);
                        mView.showSendTextMessageError(message);
                    }

                    @Override
                    public void onNext(AddQuesitionResp response) {
                        mView.showSendTextMessage(response, message);
                    }
                });
    }

    public void sendImageMessage(final QuesitionMessage message, String url) {
        // For images the supplied url is sent in place of the message text, while the type still
        // comes from the message.
        addSubscription(ApiFactory.getQuestionAPI().add(url, message.getMessage().getType()),
                new BaseCallback<AddQuesitionResp>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showSendImageMessageError(message);
                    }

                    @Override
                    public void onNext(AddQuesitionResp response) {
                        mView.showSendImageMessage(response, message);
                    }
                });
    }
}
