package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds the video part of a post: ids for the post and user, text in digest and context, thumbnail
 * and resource strings, and media values for width, height, length, duration and play count.
 * duration is a BigDecimal while duration_time is a separately stored display string, and nothing
 * here converts one into the other. Every field is a boxed value or reference and starts null.
 */
public class PostVideo implements Serializable {
    private Long post;
    private String digest;
    private Long users;
    private String context;
    private String thumbnail;
    /**
     * Boxed Long, so callers must check for null before unboxing or doing arithmetic such as width
     * / height for an aspect ratio.
     */
    private Long width;
    private Long height;
    private Long length;
    /**
     * BigDecimal keeps fractional values exactly; use compareTo for numeric equality, because
     * equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal duration;
    private String duration_time;//播放时长字符串

    /**
     * Boxed, so an unknown count reads null rather than 0.
     */
    private Long play_count;//播放次数

    public void setPost(Long post) {
        this.post = post;
    }

    public Long getPost() {
        return post;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getDigest() {
        return digest;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Long getUsers() {
        return users;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Declared mid-class but behaves like the other fields: null until setResource runs.
     */
    private String resource;

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return resource;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setWidth(Long width) {
        this.width = width;
    }

    public Long getWidth() {
        return width;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public Long getHeight() {
        return height;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public Long getLength() {
        return length;
    }

    public void setDuration(BigDecimal duration) {
        this.duration = duration;
    }

    public BigDecimal getDuration() {
        return duration;
    }

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public void setPlay_count(Long play_count) {
        this.play_count = play_count;
    }

    public Long getPlay_count() {
        return play_count;
    }
}
