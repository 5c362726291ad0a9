/*
 * Gson binding for a JSON object of player display options. Every field is an Integer, so numeric
 * flags such as 0 or 1 bind directly. A missing key leaves null, and unboxing that null into an
 * int throws a NullPointerException.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    /**
     * These are Integer fields, so a JSON true or false in any of these keys makes Gson fail the
     * parse rather than convert it.
     */
    @Expose
    @SerializedName("byline")
    public Integer byline;
    @Expose
    @SerializedName("logo")
    public Integer logo;
    @Expose
    @SerializedName("portrait")
    public Integer portrait;
    @Expose
    @SerializedName("fullscreen")
    public Integer fullscreen;
    @Expose
    @SerializedName("info_on_pause")
    public Integer infoOnPause;
    @Expose
    @SerializedName("scaling")
    public Integer scaling;
    @Expose
    @SerializedName("volume")
    public Integer volume;
    @Expose
    @SerializedName("spatial_compass")
    public Integer spatialCompass;
    @Expose
    @SerializedName("watch_later")
    public Integer watchLater;
    @Expose
    @SerializedName("spatial_label")
    public Integer spatialLabel;
    @Expose
    @SerializedName("color")
    public Integer color;
    @Expose
    @SerializedName("playbar")
    public Integer playbar;
    @Expose
    @SerializedName("title")
    public Integer title;
    @Expose
    @SerializedName("share")
    public Integer share;
    @Expose
    @SerializedName("collections")
    public Integer collections;
    @Expose
    @SerializedName("embed")
    public Integer embed;
    @Expose
    @SerializedName("like")
    public Integer like;
    @Expose
    @SerializedName("branding")
    public Integer branding;
    @Expose
    @SerializedName("badge")
    public Integer badge;

}
