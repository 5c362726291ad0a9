/*
 * Gson model holding two nullable strings, date and title, left null when their JSON keys are
 * absent.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReadingDate {
    @SerializedName("date")

    @Expose
    var date: String? = null
    @SerializedName("title")

    @Expose
    var title: String? = null
}
