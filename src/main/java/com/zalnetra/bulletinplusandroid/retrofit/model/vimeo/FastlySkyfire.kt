/*
 * Holds the same two nullable strings, origin and url, as AkfireInterconnectQuic, and Cdns holds
 * one of each.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FastlySkyfire {
    @SerializedName("origin")

    @Expose
    var origin: String? = null
    @SerializedName("url")

    @Expose
    var url: String? = null
}
