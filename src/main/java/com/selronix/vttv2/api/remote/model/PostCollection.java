/*
 * Serializable bean for one favourites entry: its own id, a second Long named post, and a type,
 * title, thumbnail and create_time string, with plain accessors only.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * One entry of the user's favourites.
 */
public class PostCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids are boxed Longs and read as null when absent; create_time is text that is not
     * parsed here.
     */
    private Long id;
    private Long post;
    private String type;
    private String title;
    private String thumb;
    private String create_time;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
