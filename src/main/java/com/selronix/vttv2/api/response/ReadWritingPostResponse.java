package com.selronix.vttv2.api.response;

/**
 * One of the user's writings read back for editing.
 */
public class ReadWritingPostResponse<T> extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * T is erased at runtime, so the instance itself does not record which writing type it holds.
     */
    private T writingPostRequest;

    public T getWritingPostRequest() {
        return writingPostRequest;
    }

    public void setWritingPostRequest(T writingPostRequest) {
        this.writingPostRequest = writingPostRequest;
    }
}
