/*
 * Gson binding for a JSON object of string addresses. Each value is kept as received, with no
 * parsing or checking, and a missing key leaves null.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Urls {

    @Expose
    @SerializedName("moog")
    public String moog;
    @Expose
    @SerializedName("fresnel")
    public String fresnel;
    @Expose
    @SerializedName("moog_js")
    public String moogJs;
    @Expose
    @SerializedName("css")
    public String css;
    @Expose
    @SerializedName("flideo")
    public String flideo;
    @Expose
    @SerializedName("vuid_js")
    public String vuidJs;
    @Expose
    @SerializedName("chromeless_js")
    public String chromelessJs;
    @Expose
    @SerializedName("zeroclip_js")
    public String zeroclipJs;
    @Expose
    @SerializedName("zeroclip_swf")
    public String zeroclipSwf;
    @Expose
    @SerializedName("js")
    public String js;
    @Expose
    @SerializedName("three_js")
    public String threeJs;
    @Expose
    @SerializedName("chromeless_css")
    public String chromelessCss;
    @Expose
    @SerializedName("proxy")
    public String proxy;

}
