package com.zalnetra.bulletinplusandroid.model;

import android.graphics.Bitmap;

/**
 * One gallery image: its url, and the bitmap once it has been loaded (null until then).
 */
public class GalleryItem {
    private Bitmap image;
    private String url;

    public GalleryItem(Bitmap image, String url) {
        this.image = image;
        this.url = url;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }
}
