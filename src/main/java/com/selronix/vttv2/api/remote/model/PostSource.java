package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * Source of a post.
 */
public class PostSource implements Serializable {

    /**
     * Fixed at 1 so instances serialized before a field is added still deserialize.
     */
    private static final long serialVersionUID = 1L;
}
