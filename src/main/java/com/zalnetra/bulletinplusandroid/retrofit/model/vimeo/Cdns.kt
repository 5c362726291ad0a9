/*
 * Groups two nested objects of the same origin and url shape, one per JSON key; each is null on
 * its own when its key is missing.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Cdns {
    @SerializedName("akfire_interconnect_quic")

    @Expose
    var akfireInterconnectQuic: AkfireInterconnectQuic? = null
    @SerializedName("fastly_skyfire")

    @Expose
    var fastlySkyfire: FastlySkyfire? = null
}
