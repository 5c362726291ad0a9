/*
 * Groups nullable dash and hls objects with a list of progressive entries.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Files {
    @SerializedName("dash")

    @Expose
    var dash: Dash? = null
    @SerializedName("hls")

    @Expose
    var hls: Hls? = null
    /**
     * Starts as an empty list, so an absent key leaves it empty rather than null.
     */
    @SerializedName("progressive")

    @Expose
    var progressive: List<Progressive> = ArrayList()
}
