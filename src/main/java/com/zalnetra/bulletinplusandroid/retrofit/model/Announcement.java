/*
 * Gson model of one announcement entry; each public field takes the JSON value named in its
 * @SerializedName, and keys absent from the response leave the field null.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Announcement {

    @SerializedName("announcement_id")
    @Expose
    public String announcementId;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("icon_type")
    @Expose
    public String iconType;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("header_type")
    @Expose
    public String headerType;
    @SerializedName("header_img")
    @Expose
    public String headerImageUrl;
    @SerializedName("header_video")
    @Expose
    public String headerVideoId;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("file")
    @Expose
    public String file;
    @SerializedName("link_bar_color")
    @Expose
    public String linkBarColor;
    @SerializedName("embed_code")
    @Expose
    public String embedCode;
    /**
     * Boxed Integer, so an absent open_outside_app stays null and can be told apart from an
     * explicit 0.
     */
    @SerializedName("open_outside_app")
    @Expose
    public Integer openOutsideApp;
    @SerializedName("link_text")
    @Expose
    public String linkText;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("ministry_id")
    @Expose
    public String ministryId;
    @SerializedName("ministry_name")
    @Expose
    public String ministryName;
}
