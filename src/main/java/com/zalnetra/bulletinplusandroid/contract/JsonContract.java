/*
 * Holds the key names used to look up fields in JSON data, each as a plain string constant. Most
 * constant names echo their keys, but several do not, so the string value is what must match the
 * incoming data, not the Java name. Every value in the class is distinct, so no two constants read
 * the same field. Renaming a constant is harmless, but changing its value changes which field is
 * read or written.
 */
package com.zalnetra.bulletinplusandroid.contract;

@SuppressWarnings("all")
public class JsonContract {


    // Keys for json data
    public static final String SERVICE_TIMES            = "service_times";
    public static final String TITLE                    = "title";
    public static final String URL                      = "url";
    public static final String ID                       = "id";
    public static final String SHORTNAME                = "shortname";
    public static final String DATE                     = "date";
    public static final String NAME                     = "name";
    public static final String ICON                     = "icon";
    public static final String ICON_TYPE                = "icon_type";
    public static final String ABOUT                    = "about";
    public static final String DESCRIPTION              = "description";
    public static final String LOCATION_TITLE           = "location_title";
    public static final String LOCATION_ADDRESS         = "location_address";
    public static final String LOCATION_WEBSITE         = "location_website";
    public static final String LOCATION_PHONE           = "location_phone";
    public static final String LOCATION_EMAIL           = "location_email";
    public static final String IMAGES                   = "images";
    public static final String GALLERIES                = "galleries";
    public static final String FEEDS                    = "feeds";
    public static final String FEED_ITEMS               = "feed_items";
    public static final String FILE                     = "file";
    public static final String CONTENT                  = "content";
    public static final String ITEM_URL                 = "item_url";
    public static final String TIMESTAMP                = "timestamp";
    public static final String HEADER_IMG               = "header_img";
    /**
     * Unlike the other keys this one is camelCase, "recentURL", so lookups must keep that exact
     * spelling and capitals.
     */
    public static final String RECENT_URL               = "recentURL";
    public static final String BULLETIN_URL             = "bulletin_url";
    public static final String BUTTONS                  = "buttons";
    public static final String BUTTON_ICON              = "button_icon";
    /**
     * The constant name is plural but the key is the singular "splash_screen_url"; only the key
     * text matters when matching data.
     */
    public static final String SPLASH_SCREEN_URLS       = "splash_screen_url";
    /**
     * The coordinates are read under the short keys "lat" and "long", not the full words used in
     * the constant names.
     */
    public static final String LATITUDE                 = "lat";
    public static final String LONGITUDE                = "long";
    public static final String BUTTON_ID                = "button_id";
    /**
     * The key is "custom_app_icon", not the words in the constant name.
     */
    public static final String CHURCH_APP_ICON          = "custom_app_icon";
    /**
     * These two keys name the bars by position, "bottom_bar_bg" and "top_bar_bg", while the
     * constants name the views that use them.
     */
    public static final String TAB_LAYOUT_BACKGROUND    = "bottom_bar_bg";
    public static final String TOOLBAR_BACKGROUND       = "top_bar_bg";
    public static final String READING_DATES            = "reading_dates";
    public static final String ANNOUNCEMENT_ID          = "announcement_id";
    /**
     * These two keys differ from their constant names, so the string values must be kept exactly
     * as they are.
     */
    public static final String PHONE_SPLASH_URL         = "iphone";
    public static final String TABLET_SPLASH_URL        = "ipad";
    public static final String ICON_BG                  = "icon_bg";
    public static final String EMBED_CODE               = "embed_code";
    public static final String PASTOR_NAME              = "pastor_name";
    public static final String TEXT                     = "text";
    public static final String LINK_TEXT                = "link_text";
    public static final String ARTWORK                  = "artwork";
}
