/*
 * Gson model for a chapter, with HTML content and a single audio URL. Each field stays null when
 * its key is missing.
 */
package com.zalnetra.bulletinplusandroid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BibleChapter {

    @SerializedName("html_data")
    @Expose
    var htmlData: String? = null

    @SerializedName("audio_url")
    @Expose
    var audioUrl: String? = null
}
