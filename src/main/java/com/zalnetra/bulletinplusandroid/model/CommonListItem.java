/*
 * List row model holding a title, an icon bitmap with its URL, a JSON config and an icon type read
 * from that config; the bitmap can be supplied later through setImage.
 */
package com.zalnetra.bulletinplusandroid.model;

import android.graphics.Bitmap;

import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonListItem {
    private Bitmap image;
    private String iconUrl;
    private String title;
    private JSONObject config;
    private String iconType;

    public CommonListItem(Announcement announcement) {

    }

    public CommonListItem(Bitmap image, String iconUrl, String title, JSONObject config) {
        this.image = image;
        this.iconUrl = iconUrl;
        this.title = title;
        this.config = config;
        try {
            // getString throws JSONException when icon_type is absent, so the catch falls back to
            // "icon"; a null config throws NullPointerException instead, which this catch does not
            // handle.
            iconType = config.getString("icon_type");
        } catch (JSONException e) {
            e.printStackTrace();
            this.iconType = "icon";
        }
    }

    public String getIconType() {
        return iconType;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public JSONObject getConfig() {
        return config;
    }
}
