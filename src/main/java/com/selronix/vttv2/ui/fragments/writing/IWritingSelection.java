/*
 * Declares two String getters, one for HTML content and one for a thumbnail.
 */
package com.selronix.vttv2.ui.fragments.writing;

public interface IWritingSelection {
    public String getHtml();

    public String getThumb();
}
