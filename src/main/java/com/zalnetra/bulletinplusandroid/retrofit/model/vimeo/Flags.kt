/*
 * Gson model of nine nullable fields: preloadVideo is a String? and the other eight are Int?.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Flags {
    /**
     * Int? rather than Boolean?, so a JSON true or false here throws during parsing, while numeric
     * values pass through unchanged.
     */
    @SerializedName("android_inline")

    @Expose
    var androidInline: Int? = null
    @SerializedName("autohide_controls")

    @Expose
    var autohideControls: Int? = null
    @SerializedName("dnt")

    @Expose
    var dnt: Int? = null
    @SerializedName("flash_hls")

    @Expose
    var flashHls: Int? = null
    @SerializedName("log_to_es")

    @Expose
    var logToEs: Int? = null
    @SerializedName("partials")

    @Expose
    var partials: Int? = null
    @SerializedName("plays")

    @Expose
    var plays: Int? = null
    /**
     * Unlike the fields around it, this one is read as text, and Gson accepts a JSON number here
     * and keeps its string form.
     */
    @SerializedName("preload_video")

    @Expose
    var preloadVideo: String? = null
    @SerializedName("webp")

    @Expose
    var webp: Int? = null
}
