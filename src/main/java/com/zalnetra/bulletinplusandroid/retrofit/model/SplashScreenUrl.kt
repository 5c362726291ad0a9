/*
 * Gson model with two nullable string fields, ipad and iphone, each null unless the JSON supplies
 * that key.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SplashScreenUrl {
    @SerializedName("ipad")

    @Expose
    var ipad: String? = null
    @SerializedName("iphone")

    @Expose
    var iphone: String? = null
}
