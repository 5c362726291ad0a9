/*
 * Has the same cdns, defaultCdn and separateAv fields as Dash, but no streams list, and each field
 * may be null.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Hls {
    @SerializedName("cdns")

    @Expose
    var cdns: Cdns? = null
    @SerializedName("default_cdn")

    @Expose
    var defaultCdn: String? = null
    @SerializedName("separate_av")

    @Expose
    var separateAv: Boolean? = null
}
