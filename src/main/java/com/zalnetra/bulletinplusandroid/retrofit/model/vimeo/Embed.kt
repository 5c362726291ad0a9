/*
 * Gson model of seventeen nullable fields: eight Int?, one Boolean?, three untyped Any?, and a
 * nested Settings object.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Embed {
    /**
     * Int?, so a JSON true or false or a fractional number here makes Gson throw rather than
     * convert.
     */
    @SerializedName("api")

    @Expose
    var api: Int? = null
    @SerializedName("autopause")

    @Expose
    var autopause: Int? = null
    @SerializedName("autoplay")

    @Expose
    var autoplay: Int? = null
    /**
     * Untyped, so Gson stores whichever JSON value arrives here as a map, list, String, Double or
     * Boolean.
     */
    @SerializedName("cards")

    @Expose
    var cards: Any? = null
    @SerializedName("color")

    @Expose
    var color: String? = null
    @SerializedName("context")

    @Expose
    var context: String? = null
    @SerializedName("dnt")

    @Expose
    var dnt: Int? = null
    @SerializedName("editor")

    @Expose
    var editor: Boolean? = null
    /**
     * Also Any?, so a JSON number here becomes a Double, not an Int.
     */
    @SerializedName("email")

    @Expose
    var email: Any? = null
    @SerializedName("log_plays")

    @Expose
    var logPlays: Int? = null
    @SerializedName("loop")

    @Expose
    var loop: Int? = null
    @SerializedName("on_site")

    @Expose
    var onSite: Int? = null
    @SerializedName("outro")

    @Expose
    var outro: String? = null
    @SerializedName("player_id")

    @Expose
    var playerId: String? = null
    /**
     * Any? here, unlike the String quality in Progressive, so non-string JSON is accepted as well.
     */
    @SerializedName("quality")

    @Expose
    var quality: Any? = null
    @SerializedName("settings")

    @Expose
    var settings: Settings? = null
    @SerializedName("time")

    @Expose
    var time: Int? = null
}
