/*
 * Gson binding for a nested "request" JSON object, with each field filled from the key named in
 * its @SerializedName. @Expose only matters when the Gson instance is built to skip fields without
 * it. The nested objects bind to their own model classes. Wrapper types such as Integer leave a
 * field null when its key is absent.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Request {

    @Expose
    @SerializedName("files")
    public Files files;
    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("referrer")
    public Object referrer;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds here: a map, list, string, number
     * or null.
     */
    @Expose
    @SerializedName("cookie_domain")
    public String cookieDomain;
    @Expose
    @SerializedName("signature")
    public String signature;
    /**
     * Integer, so a JSON number outside int range makes Gson reject the whole parse, and the same
     * holds for expires.
     */
    @Expose
    @SerializedName("timestamp")
    public Integer timestamp;
    @Expose
    @SerializedName("expires")
    public Integer expires;
    @Expose
    @SerializedName("urls")
    public Urls urls;
    @Expose
    @SerializedName("cookie")
    public Cookie cookie;
    @Expose
    @SerializedName("flags")
    public Flags flags;
    @Expose
    @SerializedName("ga_account")
    public String gaAccount;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("sentry")
    public Sentry sentry;
    @Expose
    @SerializedName("build")
    public Build build;
    @Expose
    @SerializedName("gc_debug")
    public GcDebug gcDebug;
    @Expose
    @SerializedName("session")
    public String session;
    @Expose
    @SerializedName("currency")
    public String currency;
    @Expose
    @SerializedName("ab_tests")
    public AbTests abTests;

}
