/*
 * Gson model of one configurable button from the church data response, covering links, files,
 * embeds, location details, podcast feeds, reading dates, galleries, announcements, grid display
 * settings and tabs. It nests: the buttons list holds child Button objects of the same shape, so a
 * response can describe a tree of any depth. Collection fields start as empty lists, except books
 * and tabs, which start null.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalnetra.bulletinplusandroid.model.Tab;

import java.util.ArrayList;
import java.util.List;

public class Button {

    /**
     * Button has an implicit no-arg constructor, so Gson runs this initializer first and an absent
     * buttons key leaves an empty list rather than null.
     */
    @SerializedName("buttons")
    @Expose
    public List<Button> buttons = new ArrayList<>();
    @SerializedName("button_id")
    @Expose
    public String buttonId;
    @SerializedName("button_icon")
    @Expose
    public String buttonIcon;
    @SerializedName("icon_type")
    @Expose
    public String iconType;
    /**
     * Order arrives as a String, so sorting by it directly compares text: "10" sorts before "9".
     */
    @SerializedName("button_order")
    @Expose
    public String buttonOrder;
    @SerializedName("parent_group_id")
    @Expose
    public String parentGroupId;
    @SerializedName("button_location")
    @Expose
    public String buttonLocation;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("bulletin_url")
    @Expose
    public String bulletinUrl;
    @SerializedName("url")
    @Expose
    public String url;
    /**
     * Boxed Integer so an absent open_outside_app is null, distinct from 0.
     */
    @SerializedName("open_outside_app")
    @Expose
    public Integer openOutsideApp;
    @SerializedName("file")
    @Expose
    public String file;
    @SerializedName("embed_code")
    @Expose
    public String embedCode;
    /**
     * Coordinates stay Strings; Double.parseDouble on them throws for null or non-numeric text.
     */
    @SerializedName("lat")
    @Expose
    public String latitude;
    @SerializedName("long")
    @Expose
    public String longitude;
    @SerializedName("location_title")
    @Expose
    public String locationTitle;
    @SerializedName("location_address")
    @Expose
    public String locationAddress;
    @SerializedName("location_phone")
    @Expose
    public String locationPhone;
    @SerializedName("location_email")
    @Expose
    public String locationEmail;
    @SerializedName("location_website")
    @Expose
    public String locationWebsite;
    @SerializedName("pastor_name")
    @Expose
    public String pastorName;
    @SerializedName("service_times")
    @Expose
    public String serviceTimes;
    @SerializedName("about")
    @Expose
    public String about;
    @SerializedName("podcast_type")
    @Expose
    public String podcastType;
    @SerializedName("header_type")
    @Expose
    public String headerType;
    @SerializedName("header_img")
    @Expose
    public String headerImageUrl;
    @SerializedName("header_video")
    @Expose
    public String headerVideoId;
    @SerializedName("podcast_link")
    @Expose
    public String podcastLink;
    /**
     * feeds and feed_items are separate keys sharing the FeedItem element type; each defaults to
     * an empty list when absent.
     */
    @SerializedName("feeds")
    @Expose
    public List<FeedItem> feeds = new ArrayList<>();
    @SerializedName("feed_items")
    @Expose
    public List<FeedItem> feedItems = new ArrayList<>();
    @SerializedName("reading_dates")
    @Expose
    public List<ReadingDate> readingDates = new ArrayList<>();
    @SerializedName("galleries")
    @Expose
    public List<Gallery> galleries = new ArrayList<>();
    @SerializedName("announcements")
    @Expose
    public List<Announcement> announcements = new ArrayList<>();
    @SerializedName("icon_bg")
    @Expose
    public String iconBackground;
    @SerializedName("link_text")
    @Expose
    public String linkText;
    /**
     * Unlike most lists here, books starts null, so a response without books leaves it null.
     */
    @SerializedName("books")
    @Expose
    public List<String> books = null;
    @SerializedName("view_type")
    @Expose
    public String viewType;
    @SerializedName("grid_view_bg_color")
    @Expose
    public String gridBackgroundColor;
    /**
     * show_titles arrives as a String, not a boolean, so callers compare its text.
     */
    @SerializedName("show_titles")
    @Expose
    public String showTitles;
    @SerializedName("titles_color")
    @Expose
    public String titlesColor;
    @SerializedName("link_bar_color")
    @Expose
    public String linkBarColor;
    @SerializedName("tab_type")
    @Expose
    public String tabType;
    /**
     * tabs also starts null when absent; its Tab element type comes from the model package.
     */
    @SerializedName("tabs")
    @Expose
    public List<Tab> tabs = null;

    /**
     * Builds the text recursively: nested buttons print each child's toString, while FeedItem,
     * Gallery and Announcement elements print the default ClassName@hash form because those
     * classes do not override toString.
     */
    @Override
    public String toString() {
        return "Button{" +
                "buttons=" + buttons +
                ", buttonId='" + buttonId + '\'' +
                ", buttonIcon='" + buttonIcon + '\'' +
                ", iconType='" + iconType + '\'' +
                ", buttonOrder='" + buttonOrder + '\'' +
                ", parentGroupId='" + parentGroupId + '\'' +
                ", buttonLocation='" + buttonLocation + '\'' +
                ", name='" + name + '\'' +
                ", text='" + text + '\'' +
                ", bulletinUrl='" + bulletinUrl + '\'' +
                ", url='" + url + '\'' +
                ", openOutsideApp=" + openOutsideApp +
                ", file='" + file + '\'' +
                ", embedCode='" + embedCode + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationTitle='" + locationTitle + '\'' +
                ", locationAddress='" + locationAddress + '\'' +
                ", locationPhone='" + locationPhone + '\'' +
                ", locationEmail='" + locationEmail + '\'' +
                ", locationWebsite='" + locationWebsite + '\'' +
                ", pastorName='" + pastorName + '\'' +
                ", serviceTimes='" + serviceTimes + '\'' +
                ", about='" + about + '\'' +
                ", podcastType='" + podcastType + '\'' +
                ", headerImageUrl='" + headerImageUrl + '\'' +
                ", podcastLink='" + podcastLink + '\'' +
                ", feeds=" + feeds +
                ", feedItems=" + feedItems +
                ", readingDates=" + readingDates +
                ", galleries=" + galleries +
                ", announcements=" + announcements +
                ", iconBackground='" + iconBackground + '\'' +
                ", linkText='" + linkText + '\'' +
                ", books=" + books +
                ", viewType='" + viewType + '\'' +
                ", gridBackgroundColor='" + gridBackgroundColor + '\'' +
                ", showTitles='" + showTitles + '\'' +
                ", titlesColor='" + titlesColor + '\'' +
                ", linkBarColor='" + linkBarColor + '\'' +
                ", tabType='" + tabType + '\'' +
                ", tabs=" + tabs +
                '}';
    }
}
