/*
 * Fetches pages of messages and sends the request that opens messages, passing each decoded reply
 * to the IMessageView given to the constructor. Each method registers an API observable through
 * addSubscription with a BaseCallback. Only onNext is overridden, so whatever happens on a failed
 * request is left to BaseCallback.
 */
package com.selronix.vttv2.api.presenter.message;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.MessageListResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;

public class MessagePresenter extends BasePresenter<IMessageView> {

    public MessagePresenter(IMessageView iMessageView) {
        super(iMessageView);
    }

    /**
     * page and slug go to the request unchanged; the slug picks which endpoint is called.
     */
    public void getMessageList(int page, String slug) {
        // The slug "prizes" goes to the separate prizesMessage endpoint, which takes only the
        // page. Any other slug goes to list(page, slug), and so does null, because the literal is
        // the receiver of equals and cannot throw. Both paths deliver to the same showMessageList.
        if ("prizes".equals(slug))
            addSubscription(ApiFactory.getMessageAPI().prizesMessage(page), new BaseCallback<MessageListResponse>() {
                @Override
                public void onNext(MessageListResponse response) {
                    mView.showMessageList(response);
                }
            });
        else
            addSubscription(ApiFactory.getMessageAPI().list(page, slug), new BaseCallback<MessageListResponse>() {
                @Override
                public void onNext(MessageListResponse response) {
                    mView.showMessageList(response);
                }
            });
    }

    /**
     * Takes no arguments; the plain BaseResponse reply goes to showOpen.
     */
    public void openMessage() {
        addSubscription(ApiFactory.getMessageAPI().open(), new BaseCallback<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                mView.showOpen(response);
            }
        });
    }
}
