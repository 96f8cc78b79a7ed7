/*
 * Holds one discover-page entry as five independent strings: a name, a tips text, a type, a link
 * and a flag. No value is parsed or checked here, so any format rules for type, href or flag live
 * with the code that reads them.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * One entry of the discover page.
 */
public class SparkData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String tips;
    private String type;
    private String href;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
