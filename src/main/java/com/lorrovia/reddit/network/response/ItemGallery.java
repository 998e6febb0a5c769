package com.lorrovia.reddit.network.response;

import java.util.ArrayList;

/**
 * One gallery entry of a post: the image URLs the parser collected for it and its caption, which
 * may be empty. caption is read directly as a field.
 */
public class ItemGallery {

    private ArrayList<String> images;
    public String caption;

    public ItemGallery(ArrayList<String> images, String caption) {
        this.images = images;
        this.caption = caption;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
