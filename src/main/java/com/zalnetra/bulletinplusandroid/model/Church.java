/*
 * Gson-mapped church record holding id, names, recent URL and custom icon, with a copy constructor
 * and a toString that lists every field.
 */
package com.zalnetra.bulletinplusandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Church {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("shortname")
    @Expose
    public String shortName;
    @SerializedName("recentUrl")
    @Expose
    public String recentUrl;
    @SerializedName("custom_app_icon")
    @Expose
    public String customAppIcon;

    /**
     * Copies each field reference, so both objects share the same immutable Strings; a null
     * argument throws NullPointerException.
     */
    public Church(Church church){
        this.id = church.id;
        this.name = church.name;
        this.shortName = church.shortName;
        this.recentUrl = church.recentUrl;
        this.customAppIcon = church.customAppIcon;
    }

    public Church(String id, String name, String shortName, String recentUrl, String customAppIcon) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.recentUrl = recentUrl;
        this.customAppIcon = customAppIcon;
    }

    @Override
    public String toString() {
        return "Church{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", recentUrl='" + recentUrl + '\'' +
                ", customAppIcon='" + customAppIcon + '\'' +
                '}';
    }
}
