/*
 * Serializable holder for one page of HotContribute items; the list is returned as stored and is
 * null until set.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of hot contributions.
 */
public class HotContributeList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HotContribute> list;

    public List<HotContribute> getList() {
        return list;
    }

    public void setList(List<HotContribute> list) {
        this.list = list;
    }
}
