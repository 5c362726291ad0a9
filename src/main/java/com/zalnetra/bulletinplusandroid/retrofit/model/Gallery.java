/*
 * Gson model of a gallery with id, icon, icon type, title and date, plus its image list.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gallery {
    @SerializedName("gallery_id")
    @Expose
    public String galleryId;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("icon_type")
    @Expose
    public String iconType;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("date")
    @Expose
    public String date;
    /**
     * images starts null, so a gallery without an images key has no list to iterate.
     */
    @SerializedName("images")
    @Expose
    public List<Image> images = null;
}
