/*
 * Gson binding for a nested "sentry" JSON object. Absent keys stay null in these wrapper fields,
 * so check for null before unboxing.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sentry {

    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("debug_intent")
    public Integer debugIntent;
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    @Expose
    @SerializedName("debug_enabled")
    public Boolean debugEnabled;

}
