/*
 * Gson model of ten nullable fields, five Int? and five String?; Files keeps a list of these.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Progressive {
    @SerializedName("cdn")

    @Expose
    var cdn: String? = null
    @SerializedName("fps")

    @Expose
    var fps: Int? = null
    /**
     * height and width are separate Int? values, so either can be null while the other is set, and
     * a ratio such as 1920/1080 needs both checked first.
     */
    @SerializedName("height")

    @Expose
    var height: Int? = null
    @SerializedName("id")

    @Expose
    var id: Int? = null
    @SerializedName("mime")

    @Expose
    var mime: String? = null
    @SerializedName("origin")

    @Expose
    var origin: String? = null
    @SerializedName("profile")

    @Expose
    var profile: Int? = null
    /**
     * Typed as String here, whereas Embed and Cookie declare quality as Any?.
     */
    @SerializedName("quality")

    @Expose
    var quality: String? = null
    @SerializedName("url")

    @Expose
    var url: String? = null
    @SerializedName("width")

    @Expose
    var width: Int? = null
}
