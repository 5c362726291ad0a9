/*
 * Gson model for a sub-tab: its ids, background colour or image, title and the buttons it
 * contains.
 */
package com.zalnetra.bulletinplusandroid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalnetra.bulletinplusandroid.retrofit.model.Button

import java.util.ArrayList

class Tab {

    @SerializedName("subtab_id")
    @Expose
    var subtabId: String? = null

    @SerializedName("parent_tab_id")
    @Expose
    var parentTabId: String? = null

    @SerializedName("tab_background_color")
    @Expose
    var tabBackgroundColor: String? = null

    @SerializedName("tab_background_image")
    @Expose
    var tabBackgroundImage: String? = null

    @SerializedName("tab_title")
    @Expose
    var tabTitle: String? = null

    /**
     * Starts as an empty list rather than null, so it can be iterated even when tab_content is
     * missing.
     */
    @SerializedName("tab_content")
    @Expose
    var tabContent: List<Button> = ArrayList()

    /**
     * Prints every field, and tabContent appears through the list's own toString.
     */
    override fun toString(): String {
        return "Tab(subtabId=$subtabId, parentTabId=$parentTabId, tabBackgroundColor=$tabBackgroundColor, tabBackgroundImage=$tabBackgroundImage, tabTitle=$tabTitle, tabContent=$tabContent)"
    }
}
