/*
 * Gson model of six nullable fields, with id as an Int? and the rest as strings.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Owner {
    @SerializedName("account_type")

    @Expose
    var accountType: String? = null
    /**
     * Int?, so an id above Int.MAX_VALUE or with a fraction makes Gson throw during parsing.
     */
    @SerializedName("id")

    @Expose
    var id: Int? = null
    @SerializedName("img")

    @Expose
    var img: String? = null
    /**
     * Read from the JSON key img_2x, stored separately from img, and null on its own when absent.
     */
    @SerializedName("img_2x")

    @Expose
    var img2x: String? = null
    @SerializedName("name")

    @Expose
    var name: String? = null
    @SerializedName("url")

    @Expose
    var url: String? = null
}
