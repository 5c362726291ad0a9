/*
 * Gson model for a reading plan, with HTML content and audio URLs mapped from audio_url as a list
 * of strings.
 */
package com.zalnetra.bulletinplusandroid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BibleReadingPlan {

    @SerializedName("html_data")
    @Expose
    var htmlData: String? = null

    @SerializedName("audio_url")
    @Expose
    var audioUrl: List<String>? = null
}
