package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * Species of a post.
 */
public class PostSpecies implements Serializable {

    /**
     * Keep this value when adding fields; changing it rejects previously serialized instances.
     */
    private static final long serialVersionUID = 1L;
}
