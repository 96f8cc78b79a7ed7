/*
 * Groups media items under one folder with its name, path, cover item and item list, each null
 * until set; the list is stored as passed, not copied.
 */
package com.selronix.vttv2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of local images or videos; equal when the paths are equal.
 */
public class ImageSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String path;
    private ImageItem cover;
    private List<ImageItem> imageItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ImageItem getCover() {
        return cover;
    }

    public void setCover(ImageItem cover) {
        this.cover = cover;
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSet)) return false;
        // As in ImageItem, only the path decides equality, and a null path equals nothing but the
        // same object; hashCode below returns 0 for it.
        return path != null && path.equals(((ImageSet) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
