/*
 * Gson-mapped set of thumbnail URL strings plus a base entry, each null when absent.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Thumbs {

    /**
     * Numeric JSON keys can't be Kotlin identifiers, so SerializedName binds them to
     * underscore-prefixed properties.
     */
    @SerializedName("640")
    @Expose
    var _640: String? = null
    @SerializedName("960")
    @Expose
    var _960: String? = null
    @SerializedName("1280")
    @Expose
    var _1280: String? = null
    @SerializedName("base")
    @Expose
    var base: String? = null

}
