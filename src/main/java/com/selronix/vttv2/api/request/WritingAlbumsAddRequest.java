/*
 * Carries an album's title and its ordered list of pictures, plus an optional id for an existing
 * album; AlbumsItem holds one picture's URL, digest text and cover flag.
 */
package com.selronix.vttv2.api.request;

import java.util.List;

/**
 * Request body for publishing an album; an id (kept from the read) updates that album.
 */
public class WritingAlbumsAddRequest {

    /**
     * Boxed so it can stay null when no earlier read supplied an id.
     */
    private Long id;
    private String title;
    /**
     * Null until set; an empty list is stored as is.
     */
    private List<AlbumsItem> items;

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

    public List<AlbumsItem> getItems() {
        return items;
    }

    public void setItems(List<AlbumsItem> items) {
        this.items = items;
    }

    /**
     * One picture of an album.
     */
    public static class AlbumsItem {

        /**
         * Defaults to false; nothing here stops several items, or none, from being flagged as the
         * cover.
         */
        private boolean cover;
        private String digest;
        private String pic;

        public boolean isCover() {
            return cover;
        }

        public void setCover(boolean cover) {
            this.cover = cover;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
