/*
 * Gson model of one gallery image: id, file, date and dimensions.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("image_id")
    @Expose
    public String imageId;
    @SerializedName("file")
    @Expose
    public String file;
    @SerializedName("date")
    @Expose
    public String date;
    /**
     * Width and height are boxed Integers, null when absent; unboxing a null to int throws
     * NullPointerException.
     */
    @SerializedName("image_width")
    @Expose
    public Integer imageWidth;
    @SerializedName("image_height")
    @Expose
    public Integer imageHeight;
}
