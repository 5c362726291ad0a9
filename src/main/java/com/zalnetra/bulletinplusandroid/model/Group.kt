/*
 * Gson model for a group: its id, its name and whether the user is subscribed.
 */
package com.zalnetra.bulletinplusandroid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Group {

    @SerializedName("group_id")
    @Expose
    var groupId: String? = null

    @SerializedName("group_name")
    @Expose
    var groupName: String? = null

    /**
     * Kept as the raw Int from JSON rather than a Boolean, so callers must compare the number
     * themselves.
     */
    @SerializedName("is_subscribed")
    @Expose
    var isSubscribed: Int? = null
}
