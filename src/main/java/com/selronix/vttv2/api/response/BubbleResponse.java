/*
 * Adds a hint text and an int index to the response envelope.
 */
package com.selronix.vttv2.api.response;

/**
 * Bubble hint of the main screen.
 */
public class BubbleResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String text;

    /**
     * Primitive, so it reads 0 when the response carries no index.
     */
    private int index;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
