/*
 * Adds to a task the search keywords and an array of search URL prefixes; both start null, and the
 * setters keep the given list and array rather than copies.
 */
package com.selronix.vttv2.bean;

import java.util.List;

/**
 * The search task with its keywords and search URL prefixes.
 */
public class SearchTaskItemData extends TaskItemData {

    private static final long serialVersionUID = 1L;

    private List<String> keyWord;
    private String[] searchUrls;

    public List<String> getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(List<String> keyWord) {
        this.keyWord = keyWord;
    }

    public String[] getSearchUrls() {
        return searchUrls;
    }

    public void setSearchUrls(String[] searchUrls) {
        this.searchUrls = searchUrls;
    }
}
