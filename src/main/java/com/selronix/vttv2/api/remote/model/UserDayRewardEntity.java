/*
 * Holds one user's daily counters for reward tasks, keyed by user id and a numeric day value, with
 * counts for reads, shares, forwards, comments and likes. Every counter is a boxed Long that
 * starts null rather than zero, so adding to a total needs a null check first. toString renders
 * the object as JSON through fastjson instead of the default identity string.
 */
package com.selronix.vttv2.api.remote.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 参加奖励任务-每天任务
 */
public class UserDayRewardEntity {
    private Long users; //用户id
    private Long numerical_day; //日期

    private Long read_count; //阅读篇数
    private Long inshare_count; //分享篇数
    private Long flaunt_count; //转发条数
    private Long comment_count; //评论数
    private Long like_count; //点赞数



    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Long getNumerical_day() {
        return numerical_day;
    }

    public void setNumerical_day(Long numerical_day) {
        this.numerical_day = numerical_day;
    }

    public Long getRead_count() {
        return read_count;
    }

    public void setRead_count(Long read_count) {
        this.read_count = read_count;
    }

    public Long getInshare_count() {
        return inshare_count;
    }

    public void setInshare_count(Long inshare_count) {
        this.inshare_count = inshare_count;
    }

    public Long getFlaunt_count() {
        return flaunt_count;
    }

    public void setFlaunt_count(Long flaunt_count) {
        this.flaunt_count = flaunt_count;
    }

    public Long getComment_count() {
        return comment_count;
    }

    public void setComment_count(Long comment_count) {
        this.comment_count = comment_count;
    }

    public Long getLike_count() {
        return like_count;
    }

    public void setLike_count(Long like_count) {
        this.like_count = like_count;
    }

    @Override
    public String toString() {
        // Builds the JSON from the public getters, so a new field appears here only once it has a
        // getter; under fastjson's default settings, null fields are left out of the output.
        return JSONObject.toJSONString(this);
    }
}
