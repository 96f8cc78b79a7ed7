/*
 * Holds one hot topic as plain properties with no logic: an int id, a display name and a mark
 * string, each set and read on its own through its getter and setter.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A hot topic name shown on the search page.
 */
public class PostTopicName implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int id;
    private String name;
    private String mark;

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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
