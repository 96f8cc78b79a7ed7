/*
 * Adds the user's picture, a customer-service image and one page of feedback messages to the
 * envelope. The nested Message type pairs server fields with a local status that has setters for
 * the normal and loading states. Its isMe check treats every message not marked replied as the
 * user's own.
 */
package com.selronix.vttv2.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of feedback messages.
 */
public class QuesitionMessageResp extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String user_pic;
    private String cs_img;
    /**
     * Holds the nested Message type declared below, not a separate model class, since the nested
     * name is the one in scope here.
     */
    private List<Message> list;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getCs_img() {
        return cs_img;
    }

    public void setCs_img(String cs_img) {
        this.cs_img = cs_img;
    }

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    /**
     * One feedback message; status is local (sending state).
     */
    public static class Message implements Serializable {

        private static final long serialVersionUID = 1L;

        private String context;
        private String time;
        private String type;
        private Long users;
        private boolean replied;
        private long replied_users;
        /**
         * Primitive int, so it starts at 0, which equals STATUS_NORMAL; a freshly read message
         * counts as normal without any setter call.
         */
        private int status;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Long getUsers() {
            return users;
        }

        public void setUsers(Long users) {
            this.users = users;
        }

        public boolean isReplied() {
            return replied;
        }

        public void setReplied(boolean replied) {
            this.replied = replied;
        }

        public long getReplied_users() {
            return replied_users;
        }

        public void setReplied_users(long replied_users) {
            this.replied_users = replied_users;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Three status codes; the isStatus checks compare status against them with ==, so any
         * other stored value matches none of them.
         */
        public static final int STATUS_NORMAL = 0;
        public static final int STATUS_LOADING = 1;
        public static final int STATUS_ERROR = 2;

        /**
         * True whenever replied is false, so a message with replied left at its default counts as
         * the user's own.
         */
        public boolean isMe() {
            return !replied;
        }

        public boolean isText() {
            // Literal-first comparison, so a null type returns false instead of throwing; only the
            // exact string text matches.
            return "text".equals(type);
        }

        public boolean isStatusNormal() {
            return status == STATUS_NORMAL;
        }

        public boolean isStatusLoading() {
            return status == STATUS_LOADING;
        }

        public boolean isStatusError() {
            return status == STATUS_ERROR;
        }

        public void setStatusNormal() {
            status = STATUS_NORMAL;
        }

        public void setStatusLoading() {
            status = STATUS_LOADING;
        }
    }
}
