/*
 * Gson binding for a JSON object describing one video: identity, owner, sharing data, size, length
 * and frame rate. Flags such as hd and allow_hd are Integers, not booleans. Absent keys leave null
 * fields.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    /**
     * Integer, so an id beyond int range makes Gson fail the parse.
     */
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("owner")
    public Owner owner;
    @Expose
    @SerializedName("privacy")
    public String privacy;
    /**
     * Declared as Object, so Gson builds whatever type the JSON holds, or null.
     */
    @Expose
    @SerializedName("lang")
    public Object lang;
    @Expose
    @SerializedName("allow_hd")
    public Integer allowHd;
    @Expose
    @SerializedName("embed_permission")
    public String embedPermission;
    @Expose
    @SerializedName("share_url")
    public String shareUrl;
    @Expose
    @SerializedName("height")
    public Integer height;
    @Expose
    @SerializedName("width")
    public Integer width;
    @Expose
    @SerializedName("duration")
    public Integer duration;
    @Expose
    @SerializedName("default_to_hd")
    public Integer defaultToHd;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("embed_code")
    public String embedCode;
    @Expose
    @SerializedName("spatial")
    public Integer spatial;
    @Expose
    @SerializedName("hd")
    public Integer hd;
    /**
     * Float, so a fractional frame rate binds without loss of the decimal part.
     */
    @Expose
    @SerializedName("fps")
    public Float fps;
    @Expose
    @SerializedName("thumbs")
    public Thumbs thumbs;

}
