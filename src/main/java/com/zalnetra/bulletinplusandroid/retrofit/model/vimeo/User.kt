/*
 * Gson-mapped user block; every field is nullable, so absent keys read as null rather than zero.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {

    /**
     * loggedIn, owner, mod, liked and watchLater are typed Int, so JSON true or false for them
     * would fail to parse.
     */
    @SerializedName("logged_in")
    @Expose
    var loggedIn: Int? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("owner")
    @Expose
    var owner: Int? = null
    @SerializedName("mod")
    @Expose
    var mod: Int? = null
    @SerializedName("liked")
    @Expose
    var liked: Int? = null
    @SerializedName("watch_later")
    @Expose
    var watchLater: Int? = null
    @SerializedName("progress")
    @Expose
    var progress: Int? = null
    @SerializedName("account_type")
    @Expose
    var accountType: String? = null

}
