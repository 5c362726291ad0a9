/*
 * Holds string constants that act as keys for fragment bundles, gallery and audio objects, and
 * reading selections. Every value here differs from the others, so any of these keys can sit in
 * one bundle without overwriting another.
 */
package com.zalnetra.bulletinplusandroid.contract;

@SuppressWarnings("ALL")
public class FragmentContract {

    // bundle keys
    public static final String TITLE_BUNDLE_KEY = "title";
    public static final String CONTENT_BUNDLE_KEY = "content";
    public static final String CONFIG_BUNDLE_KEY = "config";
    public static final String DATE_BUNDLE_KEY = "date";

    //gallery objects keys
    public static final String GALLERY_TAG = "gallery";
    /**
     * The bare "position" key carries no gallery prefix, so it can only be told apart by the
     * bundle it is placed in.
     */
    public static final String POSITION_KEY = "position";

    //audio object keys
    public static final String AUDIO_TITLE_KEY = "audio_title";
    public static final String AUDIO_DESCRIPTION_KEY = "audio_description";
    public static final String AUDIO_URL_KEY = "audio_url";

    // reading keys
    public static final String BOOK_NAME_KEY = "book";
    public static final String CHAPTER_NAME_KEY = "chapter";

}
