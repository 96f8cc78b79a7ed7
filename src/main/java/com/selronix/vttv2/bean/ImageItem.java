/*
 * Describes one media file by path, name and a time value, plus video details (duration as a
 * number and as text, width, height, length) that only setters fill in. Equality and hashing use
 * the path alone, so two items for the same path match in sets, maps and list lookups whatever
 * their other fields hold.
 */
package com.selronix.vttv2.bean;

import java.io.Serializable;

/**
 * A local image or video file; equal when the paths are equal.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String name;
    private long time;
    /**
     * The video fields stay 0 or null after the constructor until a setter runs.
     */
    private long video_duration;
    private String video_durationStr;
    private long video_width;
    private long video_height;
    private long video_length;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_durationStr() {
        return video_durationStr;
    }

    public void setVideo_durationStr(String video_durationStr) {
        this.video_durationStr = video_durationStr;
    }

    public long getVideo_width() {
        return video_width;
    }

    public void setVideo_width(long video_width) {
        this.video_width = video_width;
    }

    public long getVideo_height() {
        return video_height;
    }

    public void setVideo_height(long video_height) {
        this.video_height = video_height;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        // A null path equals no other item, not even another with a null path; only the identity
        // check above makes such an item equal to itself.
        return path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal paths hash alike, and a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
