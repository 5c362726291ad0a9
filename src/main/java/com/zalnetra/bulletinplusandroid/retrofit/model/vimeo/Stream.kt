/*
 * Gson-mapped holder for one stream entry; every property stays null when its JSON key is missing.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Stream {

    @SerializedName("quality")
    @Expose
    var quality: String? = null
    @SerializedName("profile")
    @Expose
    var profile: Int? = null
    @SerializedName("fps")
    @Expose
    var fps: Int? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null

}
