package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

/**
 * A banner of the member page.
 */
public class AppBannerEntity implements Serializable {

    /**
     * Has no fields, so instances carry no data.
     */
    private static final long serialVersionUID = 1L;
}
