/*
 * Gson model of one feed entry whose fields all stay raw Strings; absent keys leave fields null,
 * and date and length need parsing before any arithmetic.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedItem {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("item_url")
    @Expose
    public String itemUrl;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("length")
    @Expose
    public String length;
}
