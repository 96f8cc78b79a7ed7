/*
 * Serializable bean for one member-page menu entry: display name, tips text, icon, a type string
 * and an href, all held as strings with plain accessors. Nothing here checks or interprets them,
 * and any field left unset stays null.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * An entry of the member page menu.
 */
public class AppMenuEntity implements Serializable {

    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String tips;
    private String icon;
    private String type;
    private String href;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
}
