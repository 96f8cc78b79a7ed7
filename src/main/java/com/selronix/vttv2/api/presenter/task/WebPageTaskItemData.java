/*
 * Serializable bean for the web-browsing task: the task's name and button text, a progress pair
 * num out of max, and a list of WebPageTag pages, each with a URL, message and name. Only getters
 * and setters; nothing checks num against max.
 */
package com.selronix.vttv2.api.presenter.task;

import java.io.Serializable;
import java.util.List;

/**
 * Progress of the web-browsing task and the pages to open.
 */
public class WebPageTaskItemData implements Serializable {

    /**
     * A fixed serial version keeps the class's serialized form stable while its fields keep their
     * names and types.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String btn;
    private int max;
    private int num;
    private List<WebPageTag> urls;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object; it is null when
     * never set.
     */
    public List<WebPageTag> getUrls() {
        return urls;
    }

    public void setUrls(List<WebPageTag> urls) {
        this.urls = urls;
    }

    /**
     * A page to open and the message shown with it.
     */
    public static class WebPageTag implements Serializable {

        private static final long serialVersionUID = 1L;

        private String url;
        private String msg;
        private String name;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
