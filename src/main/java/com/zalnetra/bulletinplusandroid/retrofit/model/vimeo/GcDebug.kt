/*
 * Wraps a single nullable string from the JSON key bucket.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GcDebug {
    @SerializedName("bucket")

    @Expose
    var bucket: String? = null
}
