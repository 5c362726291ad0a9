/*
 * Pairs the fieldless Data object, whose JSON contents are dropped, with a nullable group flag.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetricsV2 {
    @SerializedName("data")

    @Expose
    var data: Data? = null
    @SerializedName("group")

    @Expose
    var group: Boolean? = null
}
