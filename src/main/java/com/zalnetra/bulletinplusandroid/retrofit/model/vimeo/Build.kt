/*
 * Gson model with two nullable strings read from the JSON keys js and player.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Build {
    @SerializedName("js")

    @Expose
    var js: String? = null
    @SerializedName("player")

    @Expose
    var player: String? = null
}
