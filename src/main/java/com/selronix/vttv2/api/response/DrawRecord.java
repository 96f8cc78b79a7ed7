/*
 * Holds one lottery log line as two strings, a preformatted creation time and a digest text.
 */
package com.selronix.vttv2.api.response;

import java.io.Serializable;

/**
 * One lottery log line.
 */
public class DrawRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Already formatted text; nothing here parses it or orders records by time.
     */
    private String create_time_str;
    private String digest;

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
