/*
 * Describes one album entry tied to a post: its own id, the post id, the owning user id, a digest,
 * and strings named thumbnail and resource. Every field is a reference that starts null, and the
 * getters return what was stored.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

public class PostAlbums implements Serializable {
    /**
     * id identifies this entry, while post holds the id of the post it belongs to; the two are
     * never checked against each other.
     */
    private Long id;
    private Long post;
    private String digest;
    private Long users;
    private String thumbnail;
    private String resource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return resource;
    }
}
