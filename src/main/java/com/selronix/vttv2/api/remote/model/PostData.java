/*
 * Bundles what is shown for one post: the Post itself, the user's like record and flags, its
 * category, source and species, and content parts for video, image-text, albums and fragment. It
 * also carries preformatted type and state strings, a DateEntry for the creation time, thumbnail
 * data, a collection flag, and url, timestamp, nonce and ms values. thumbIsEmpty is the one method
 * with logic; every other member is a plain accessor. The thumbs array and albums list are stored
 * and returned by reference, so changes a caller makes to them show up in this object.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.util.List;

public class PostData implements Serializable {

    private static final long serialVersionUID = 2628582426805057292L;

    private Post post;
    /**
     * Primitive flags that default to false; nothing here keeps up and down mutually exclusive.
     */
    private boolean up;
    private boolean down;
    private PostLike like;

    private PostCategory category;
    private PostSource source;
    private PostSpecies species;

    /**
     * The content holders sit side by side and the class does not require exactly one of them to
     * be set, so any subset may be null.
     */
    private PostVideo video;
    private PostImageText text_image;
    private List<PostAlbums> albums;
    private PostFragment fragment;

    /**
     * Stored strings, not derived from post or its state here.
     */
    private String type_value;
    private String state_value;
    private DateEntry create_time;
    /**
     * thumbs holds a list of thumbnails and thumb a single one; the two fields are independent and
     * neither is filled from the other.
     */
    private String[] thumbs;
    private String thumb;
    //是否收藏了文章
    private boolean collection;
    private String url;
    private String timestamp;
    private String nonce;
    /**
     * Primitive long, so it reads 0 when never set, unlike the boxed object fields, which read
     * null.
     */
    private long ms;

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public PostCategory getCategory() {
        return category;
    }

    public void setCategory(PostCategory category) {
        this.category = category;
    }

    public PostSource getSource() {
        return source;
    }

    public void setSource(PostSource source) {
        this.source = source;
    }

    public PostSpecies getSpecies() {
        return species;
    }

    public void setSpecies(PostSpecies species) {
        this.species = species;
    }

    public PostVideo getVideo() {
        return video;
    }

    public void setVideo(PostVideo video) {
        this.video = video;
    }

    public PostImageText getText_image() {
        return text_image;
    }

    public void setText_image(PostImageText text_image) {
        this.text_image = text_image;
    }

    public List<PostAlbums> getAlbums() {
        return albums;
    }

    public void setAlbums(List<PostAlbums> albums) {
        this.albums = albums;
    }

    public PostFragment getFragment() {
        return fragment;
    }

    public void setFragment(PostFragment fragment) {
        this.fragment = fragment;
    }

    public String getType_value() {
        return type_value;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    public String getState_value() {
        return state_value;
    }

    public void setState_value(String state_value) {
        this.state_value = state_value;
    }

    public DateEntry getCreate_time() {
        return create_time;
    }

    public void setCreate_time(DateEntry create_time) {
        this.create_time = create_time;
    }

    public String[] getThumbs() {
        return thumbs;
    }

    public void setThumbs(String[] thumbs) {
        this.thumbs = thumbs;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 缩略图列表是否为空
     */
    public boolean thumbIsEmpty() {
        // Treats null and zero length alike: thumbs = null gives true, new String[0] gives true, a
        // one-element array gives false. The null check runs first, so length is never read on
        // null. Only thumbs is inspected, so a set thumb with null thumbs still counts as empty.
        return thumbs == null || thumbs.length==0;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public long getMs() {
        return ms;
    }

    public void setMs(long ms) {
        this.ms = ms;
    }

    public PostLike getLike() {
        return like;
    }

    public void setLike(PostLike like) {
        this.like = like;
    }
}
