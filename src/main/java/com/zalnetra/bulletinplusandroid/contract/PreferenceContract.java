/*
 * Holds string constants for stored settings such as timestamps, the chosen church, colours,
 * tokens and announcement state. Each value is unique, so no two settings share a key.
 */
package com.zalnetra.bulletinplusandroid.contract;

@SuppressWarnings("ALL")
public class PreferenceContract {
    public static final String TIMESTAMP_NEW_KEY = "timestamp_new";
    public static final String TIMESTAMP_OLD_KEY = "timestamp_old";
    public static final String CHURCH_NAME_KEY = "church_name";
    public static final String CHURCH_ID_KEY = "church_id";
    public static final String STAT_SENT = "statistic_sent";
    public static final String READ_ANNOUNCE = "read_announce";
    public static final String TAB_LAYOUT_BG_KEY = "tablayout_bg";
    /**
     * The value is spelled "tolbar_bg", and code reading or writing this setting must use that
     * exact string.
     */
    public static final String TOOLBAR_BG_KEY = "tolbar_bg";
    public static final String SENT_TOKEN_TO_SERVER = "send_token_to_server";
    public static final String GCM_TOKEN = "gcm_token";
    public static final String ANNOUNCE_IGNORES = "announce_ignores";
}
