/*
 * Serializable bean for a category: an int id, a name and a selected flag that the UI can set,
 * defaulting to 0, null and false.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * An article or video category (channel).
 */
public class PostCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
