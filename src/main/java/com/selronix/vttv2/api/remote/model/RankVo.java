/*
 * Describes one row of a ranking: an identifier string, fan count, rank position, avatar and
 * nickname, link count, and whether the current user liked the row. Counts and rank are boxed and
 * may be null, while mylike is a primitive flag that defaults to false.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

public class RankVo implements Serializable {
    /**
     * A plain string; no format is checked on set.
     */
    private String rankUUID;
    /**
     * 粉丝总数
     */
    private Long fansNum;
    /**
     * 排名
     */
    private Long rank;
    /**
     * 头像
     */
    private String pic;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 链接总数
     */
    private Integer linkNum;
    //我是否点过喜欢
    private boolean mylike;

    public String getRankUUID() {
        return rankUUID;
    }

    public void setRankUUID(String rankUUID) {
        this.rankUUID = rankUUID;
    }

    public Long getFansNum() {
        return fansNum;
    }

    public void setFansNum(Long fansNum) {
        this.fansNum = fansNum;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * linkNum is Integer while fansNum and rank are Long, and Long.equals on an Integer always
     * returns false, so compare these values after converting them to one type.
     */
    public Integer getLinkNum() {
        return linkNum;
    }

    public void setLinkNum(Integer linkNum) {
        this.linkNum = linkNum;
    }

    /**
     * Primitive, so a row whose flag was never set reads false, the same as an explicit false.
     */
    public boolean isMylike() {
        return mylike;
    }

    public void setMylike(boolean mylike) {
        this.mylike = mylike;
    }
}
