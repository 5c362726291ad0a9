/*
 * Gson model of five nullable fields, two of them left untyped.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Cookie {
    /**
     * Any? lets Gson store whatever JSON value arrives here: numbers come in as Double, objects as
     * maps.
     */
    @SerializedName("captions")

    @Expose
    var captions: Any? = null
    @SerializedName("hd")

    @Expose
    var hd: Int? = null
    @SerializedName("quality")

    @Expose
    var quality: Any? = null
    @SerializedName("scaling")

    @Expose
    var scaling: Int? = null
    @SerializedName("volume")

    @Expose
    var volume: Float? = null
}
