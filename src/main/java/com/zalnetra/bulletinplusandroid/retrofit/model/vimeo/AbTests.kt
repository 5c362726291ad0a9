/*
 * Wraps one nested MetricsV2 object from the JSON key metrics_v2, null when absent.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AbTests {
    @SerializedName("metrics_v2")

    @Expose
    var metricsV2: MetricsV2? = null
}
