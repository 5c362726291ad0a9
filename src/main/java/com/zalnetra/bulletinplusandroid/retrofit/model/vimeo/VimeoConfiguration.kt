/*
 * Gson model for a configuration object whose nested objects map to their own classes; absent keys
 * leave properties null.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VimeoConfiguration {

    /**
     * If Gson is built with excludeFieldsWithoutExposeAnnotation, it skips any property lacking
     * Expose, so new fields here need both annotations.
     */
    @SerializedName("cdn_url")
    @Expose
    var cdnUrl: String? = null
    @SerializedName("vimeo_url")
    @Expose
    var vimeoUrl: String? = null
    @SerializedName("embed")
    @Expose
    var embed: Embed? = null
    @SerializedName("request")
    @Expose
    var request: Request? = null
    @SerializedName("user")
    @Expose
    var user: User? = null
    @SerializedName("video")
    @Expose
    var video: Video? = null
    @SerializedName("build")
    @Expose
    var build: Build? = null
    @SerializedName("view")
    @Expose
    var view: Int? = null
    @SerializedName("player_url")
    @Expose
    var playerUrl: String? = null

}
