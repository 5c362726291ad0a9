/*
 * Gson model with the same cdns, defaultCdn and separateAv fields as Hls, plus a streams list.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Dash {
    @SerializedName("cdns")

    @Expose
    var cdns: Cdns? = null
    @SerializedName("default_cdn")

    @Expose
    var defaultCdn: String? = null
    @SerializedName("separate_av")

    @Expose
    var separateAv: Boolean? = null
    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("streams")

    @Expose
    var streams: List<Stream>? = null
}
