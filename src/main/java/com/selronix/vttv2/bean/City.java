/*
 * Holds a city's display name and its pinyin; DBHelper builds one per table row, in pinyin order,
 * and the no-argument constructor leaves both fields null for filling through setters.
 */
package com.selronix.vttv2.bean;

import java.io.Serializable;

/**
 * A city of the local city list.
 */
public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String pinyin;

    public City() {
    }

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
