/*
 * Pairs a nullable origin string with a nullable url string; FastlySkyfire has exactly the same
 * shape.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AkfireInterconnectQuic {
    @SerializedName("origin")

    @Expose
    var origin: String? = null
    @SerializedName("url")

    @Expose
    var url: String? = null
}
