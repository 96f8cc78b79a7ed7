/*
 * Records one submission of a post into a category for review: who submitted it, which post, which
 * category, how the writing was supplied, and the review state with an optional remark. The two
 * nested enums fix the allowed values of writing_type and state. The serialVersionUID is declared
 * explicitly, so older serialized forms still load after compatible field changes.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

public class PostContribute implements Serializable {
    private static final long serialVersionUID = 3893026001234739846L;

    /**
     * Constants are lowercase words; Enum.name() returns them exactly as written, so renaming one
     * changes any text form built from the name.
     */
    public static enum ContributeState {
        await,
        passed,
        reject
    }
    public static enum WritingType {
        writing,
        url
    }

    private Long id;
    private Long users;
    private Long post;
    private Long category;
    /**
     * Holds one of the WritingType constants or null; null is allowed because nothing here sets a
     * default.
     */
    private WritingType writing_type;
    /**
     * Stored beside writing_type; nothing here checks which type it belongs with.
     */
    private Long writing_tid;
    private ContributeState state;/*待审核 "await", "已通过 "passed" 驳回"reject""*/
    private String post_keyword;
    /**
     * Free text, null until set; nothing couples it to state being reject.
     */
    private String review_remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Long getPost() {
        return post;
    }

    public void setPost(Long post) {
        this.post = post;
    }

    public Long getCategory() {
        return category;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    public WritingType getWriting_type() {
        return writing_type;
    }

    public void setWriting_type(WritingType writing_type) {
        this.writing_type = writing_type;
    }

    public Long getWriting_tid() {
        return writing_tid;
    }

    public void setWriting_tid(Long writing_tid) {
        this.writing_tid = writing_tid;
    }

    public ContributeState getState() {
        return state;
    }

    public void setState(ContributeState state) {
        this.state = state;
    }

    public String getPost_keyword() {
        return post_keyword;
    }

    public void setPost_keyword(String post_keyword) {
        this.post_keyword = post_keyword;
    }

    public String getReview_remark() {
        return review_remark;
    }

    public void setReview_remark(String review_remark) {
        this.review_remark = review_remark;
    }
}
