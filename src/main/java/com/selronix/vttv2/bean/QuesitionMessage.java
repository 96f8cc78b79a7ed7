/*
 * Wraps one chat message for a multi-type list, with itemType choosing among four layouts: text or
 * image, each either from me or from the other side.
 */
package com.selronix.vttv2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selronix.vttv2.api.response.QuesitionMessageResp.Message;

public class QuesitionMessage implements MultiItemEntity {

    public static final int TYPE_TEXT_ME = 0;
    public static final int TYPE_TEXT_OTHER = 1;
    public static final int TYPE_IMAGE_ME = 2;
    public static final int TYPE_IMAGE_OTHER = 3;

    public int itemType;

    public Message message;

    /**
     * itemType is left at 0, which equals TYPE_TEXT_ME, so any other type needs a later
     * setItemType call.
     */
    public QuesitionMessage(Message message) {
        this.message = message;
    }

    public QuesitionMessage(int itemType, Message message) {
        this.itemType = itemType;
        this.message = message;
    }

    public int getItemType() {
        return itemType;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
