/*
 * Serializable bean holding a fragment post's text in context and a resource string, both null
 * until set and never checked.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * Body of a fragment-type post.
 */
public class PostFragment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String context;
    private String resource;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
