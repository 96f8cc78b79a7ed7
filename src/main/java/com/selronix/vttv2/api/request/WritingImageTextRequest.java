package com.selronix.vttv2.api.request;

/**
 * Request body for publishing an image-text post; an id (kept from the read) updates that post.
 */
public class WritingImageTextRequest {

    /**
     * Boxed, so an unset id is null rather than 0.
     */
    private Long id;
    private String title;
    /**
     * context and thumb are stored as given, with no length or format check.
     */
    private String context;
    private String thumb;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
