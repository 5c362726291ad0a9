/*
 * Gson model for the startup configuration: church id, name, bar background values, splash screen
 * URLs, a timestamp and the list of buttons.
 */
package com.zalnetra.bulletinplusandroid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalnetra.bulletinplusandroid.retrofit.Button

class InitialConfig {

    @SerializedName("church_id")
    @Expose
    var churchId: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("bottom_bar_bg")
    @Expose
    var bottomBarBackground: String? = null

    @SerializedName("top_bar_bg")
    @Expose
    var topBarBackground: String? = null

    @SerializedName("splash_screen_url")
    @Expose
    var splashScreenUrl: SplashScreenUrl? = null

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("timestamp")
    @Expose
    var timestamp: Long = 0

    /**
     * Uses the Button from the retrofit package, which holds only an id and an icon, not the
     * retrofit.model Button used by Tab.
     */
    @SerializedName("buttons")
    @Expose
    var buttons: List<Button>? = null

    /**
     * Holds one splash screen URL for each device type, under the keys iphone and ipad.
     */
    inner class SplashScreenUrl {

        @SerializedName("iphone")
        @Expose
        var iphone: String? = null

        @SerializedName("ipad")
        @Expose
        var ipad: String? = null

    }
}
