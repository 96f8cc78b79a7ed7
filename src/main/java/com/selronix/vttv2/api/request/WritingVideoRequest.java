/*
 * Carries a video's title, file URL, thumbnail and its measured size and duration as one request
 * body; every value is stored exactly as passed.
 */
package com.selronix.vttv2.api.request;

/**
 * Request body for publishing a video.
 */
public class WritingVideoRequest {

    private String title;
    private String video;
    /**
     * Primitive longs read 0 when never set, so an unset width, height, length or duration cannot
     * be told apart from a real zero.
     */
    private long width;
    private long height;
    private long length;
    private long duration;
    /**
     * Kept separately from duration; setting one never updates the other, so callers must keep
     * both in step.
     */
    private String durationStr;
    private String thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
