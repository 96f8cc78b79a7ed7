/*
 * Serializable bean for one post: id and type, title, thumbnail and text, a URL, counters for
 * likes, comments, plays and shows, a duration and mp4 string, and two flags. It has only getters
 * and setters, with no checks or conversions, and HotContribute extends it.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * One post as shown in lists and detail headers.
 */
public class Post implements Serializable {

    /**
     * Fixed serial version; HotContribute declares its own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long, so a post with no id reads as null, and unboxing it without a check
     * throws NullPointerException.
     */
    private Long id;
    private String type;
    private String title;
    private String thumb;
    private String context;
    private String url;
    private int profit;
    /**
     * up_count is the only counter held as an Integer and can be null, while profit and the other
     * int counters default to 0.
     */
    private Integer up_count;
    private int comment_count;
    private int play_count;
    /**
     * duration and create_time are strings passed through as received; nothing here parses them.
     */
    private String duration;
    private int num;
    private int show_count;
    private String source_name;
    private String mp4;
    /**
     * up and collection default to false; their setters only store the value and leave the
     * counters unchanged.
     */
    private boolean up;
    private boolean collection;
    private String create_time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public Integer getUp_count() {
        return up_count;
    }

    public void setUp_count(Integer up_count) {
        this.up_count = up_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getShow_count() {
        return show_count;
    }

    public void setShow_count(int show_count) {
        this.show_count = show_count;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
