/*
 * Holds whether a request succeeded and its message; success defaults to false and msg to null
 * until the setters run, and the fixed serialVersionUID keeps serialized copies readable.
 */
package com.selronix.vttv2.base;

import java.io.Serializable;

/**
 * Result envelope with a success flag and a message.
 */
public class BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
