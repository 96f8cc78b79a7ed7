package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A published post as returned by the publish call.
 */
public class PostEntity implements Serializable {

    /**
     * Has no fields, so the publish result carries no data in this form.
     */
    private static final long serialVersionUID = 1L;
}
