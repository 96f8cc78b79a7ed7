/*
 * A Post with three extra fields, cid, score and source_pic; it inherits all of Post's fields and
 * accessors and, through Post, is Serializable.
 */
package com.selronix.vttv2.api.remote.model;

/**
 * A contributed post in the hot-contribution list.
 */
public class HotContribute extends Post {

    private static final long serialVersionUID = 1L;

    /**
     * These are boxed Longs, so a missing value reads as null rather than 0.
     */
    private Long cid;
    private Long score;
    private String source_pic;

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public String getSource_pic() {
        return source_pic;
    }

    public void setSource_pic(String source_pic) {
        this.source_pic = source_pic;
    }
}
