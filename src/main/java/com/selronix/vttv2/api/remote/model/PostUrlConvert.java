/*
 * Carries the state of one URL-convert job as plain properties: the source URL, a post reference,
 * a remark, the processing state from the nested ProcessState enum, a contribute state, a title
 * and a preformatted creation time. Getters and setters only store and return values, and no field
 * is derived from another.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A job converting an external article URL into a post.
 */
public class PostUrlConvert implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so id and post read null when the data carries no value.
     */
    private Long id;
    private Long post;
    private String source_url;
    private String remark;
    /**
     * Null until set; otherwise one of the three ProcessState constants.
     */
    private ProcessState state;
    private PostContribute.ContributeState contribute_state;
    private String title;
    /**
     * Kept as text that is already formatted; nothing here parses it into a date.
     */
    private String create_time_str;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPost() {
        return post;
    }

    public void setPost(Long post) {
        this.post = post;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ProcessState getState() {
        return state;
    }

    public void setState(ProcessState state) {
        this.state = state;
    }

    public PostContribute.ContributeState getContribute_state() {
        return contribute_state;
    }

    public void setContribute_state(PostContribute.ContributeState contribute_state) {
        this.contribute_state = contribute_state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public enum ProcessState {
        wait, finished, failed
    }
}
