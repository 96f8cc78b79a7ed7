/*
 * Carries one message as a mutable bean: sender and receiver ids, the text in context, a type
 * string, a title, and display data about the sender copied onto the message. Every id is a boxed
 * Long, so any of them may be null when not supplied. It does not implement Serializable.
 */
package com.selronix.vttv2.api.remote.model;

public class Message {
    private Long sender;
    private Long receiver;
    private String context;
    private String type;
    private String title;//消息标题
    private Long users;//users 自己的 id
    /**
     * Boxed Long, so null until set; nothing here derives it from create_time_str or the reverse.
     */
    private Long ms;
    /**
     * A preformatted string stored as given; no Date or long backs it in this class.
     */
    private String create_time_str;
    /**
     * senderNickName and senderPic sit on the message itself; nothing here looks them up from
     * sender, so they stay as set even if that user's profile changes.
     */
    private String senderNickName;
    private String senderPic;

    public Long getMs() {
        return ms;
    }

    public void setMs(Long ms) {
        this.ms = ms;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Long getUsers() {
        return users;
    }

    public void setSender(Long sender) {
        this.sender = sender;
    }

    public Long getSender() {
        return sender;
    }

    public void setReceiver(Long receiver) {
        this.receiver = receiver;
    }

    public Long getReceiver() {
        return receiver;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getSenderPic() {
        return senderPic;
    }

    public void setSenderPic(String senderPic) {
        this.senderPic = senderPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
