/*
 * Holds one lottery panel cell as an icon string and a name, both null until set; the class
 * carries no position, so order comes from the list holding it.
 */
package com.selronix.vttv2.api.response;

import java.io.Serializable;

/**
 * One cell of the lottery panel.
 */
public class RuckDrawItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
