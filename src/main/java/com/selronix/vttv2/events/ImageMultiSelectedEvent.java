/*
 * Event carrying a list of selected ImageItem objects. The list reference is stored and returned
 * as given, so later changes to that list show through getImageItems.
 */
package com.selronix.vttv2.events;

import com.selronix.vttv2.bean.ImageItem;

import java.util.ArrayList;

public class ImageMultiSelectedEvent {

    private ArrayList<ImageItem> imageItems;

    public ImageMultiSelectedEvent(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

}
