/*
 * Gson model for a button that holds only its id and icon, with both left null when their keys are
 * missing.
 */
package com.zalnetra.bulletinplusandroid.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Button {

    @SerializedName("button_id")
    @Expose
    var buttonId: String? = null

    @SerializedName("button_icon")
    @Expose
    var buttonIcon: String? = null
}
