/*
 * Reads and writes the app's settings in the default SharedPreferences: the selected church,
 * toolbar and tab colors, two timestamps, sets of ignored and read announcement IDs, the GCM token
 * and registration flag, the statistics-sent flag and the hint flag. Each getter supplies its own
 * default when its key is absent. Every write uses apply(), so the value is visible in memory at
 * once and reaches disk asynchronously. Each setter that takes an object except putGCMToken
 * ignores null input and keeps the old value.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class PreferenceUtils {
    /**
     * Key for the hint flag. The other keys are string literals inside the methods, so a setter
     * and its getter must use the same literal.
     */
    public static final String SHOW_HINT = "show_hint";
    /**
     * Returned by getGCMToken in place of null when no token is stored.
     */
    public static final String NO_TOKEN = "no_token_in_preferences";
    /**
     * Returned by getOldTimestamp when nothing is stored, including after clearChurchData.
     */
    public static final int NO_TIMESTAMP = -1;

    /**
     * A null ID is ignored, so the previous ID stays stored. Use clearChurchData to remove it.
     */
    public static void putChurchID(@NonNull Context context, String churchID) {
        if (churchID != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putString("church_id", churchID).apply();
        }

    }

    @Nullable
    public static String getChurchID(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("church_id", null);
    }

    public static void putChurchName(@NonNull Context context, String churchName) {
        if (churchName != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putString("church_name", churchName).apply();
        }
    }

    /**
     * Returned by getChurchName when no name is stored.
     */
    public static final String NO_CHURCH_NAME = "NoName";

    public static String getChurchName(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("church_name", NO_CHURCH_NAME);
    }

    /**
     * Removes the church ID, the name and both timestamps in one edit. Colors, announcement sets,
     * GCM data and flags are kept.
     */
    public static void clearChurchData(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove("church_id")
                .remove("church_name")
                .remove("timestamp_new")
                .remove("timestamp_old")
                .apply();
    }

    /**
     * Default for both color getters, in #RRGGBB form.
     */
    public static final String DEFAULT_COLOR = "#000000";

    public static void putToolbarColor(@NonNull Context context, String colorCode) {
        if (colorCode != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Adds a '#' when it is missing, e.g. "FF0000" is saved as "#FF0000", so stored codes
            // match the form of DEFAULT_COLOR.
            @SuppressWarnings("all") String preparedColor = ColorUtils.addSharpToColorCode(colorCode);
            prefs.edit().putString("tolbar_bg", preparedColor).apply();
        }
    }

    public static String getToolbarColor(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("tolbar_bg", DEFAULT_COLOR);
    }

    public static void putTabLayoutColor(@NonNull Context context, String colorCode) {
        if (colorCode != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Same '#' handling as the toolbar color, stored under its own key.
            @SuppressWarnings("all") String preparedColor = ColorUtils.addSharpToColorCode(colorCode);
            prefs.edit().putString("tablayout_bg", preparedColor).apply();
        }
    }

    public static String getTabLayoutColor(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("tablayout_bg", DEFAULT_COLOR);
    }

    public static void putNewTimestamp(@NonNull Context context, long timestamp) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong("timestamp_new", timestamp).apply();
    }

    public static long getNewTimestamp(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when unset, unlike getOldTimestamp, which returns NO_TIMESTAMP (-1).
        return prefs.getLong("timestamp_new", 0);
    }

    public static void putOldTimestamp(@NonNull Context context, long timestamp) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong("timestamp_old", timestamp).apply();
    }

    public static long getOldTimestamp(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong("timestamp_old", NO_TIMESTAMP);
    }

    public static void putAnnounceIgnores(@NonNull Context context, Set<String> ignores) {
        if (ignores != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The whole set replaces the stored one and is not merged with it. To add an ID, read
            // the set, copy it, add to the copy and write it back.
            prefs.edit().remove("announce_ignores").putStringSet("announce_ignores", ignores).apply();
        }
    }

    public static Set<String> getAnnounceIgnores(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns a new empty HashSet when nothing is stored. A set that comes from
        // SharedPreferences should not be changed in place.
        return prefs.getStringSet("announce_ignores", new HashSet<String>());
    }

    public static void clearAnnounceIgnores(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove("announce_ignores").apply();
    }

    public static void putReadAnnounce(@NonNull Context context, Set<String> readAnnounce) {
        if (readAnnounce != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Replaces the whole stored set, as putAnnounceIgnores does.
            prefs.edit().remove("read_announce").putStringSet("read_announce", readAnnounce).apply();
        }
    }

    public static Set<String> getReadAnnounce(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same empty-set default and no-mutation rule as getAnnounceIgnores.
        return prefs.getStringSet("read_announce", new HashSet<String>());
    }

    public static void clearReadAnnounce(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove("read_announce").apply();
    }

    public static boolean containReadAnnounce(@NonNull Context context, String announceID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the stored set directly, so any ID gives false when nothing has been stored.
        Set<String> set = prefs.getStringSet("read_announce", new HashSet<String>());
        return set.contains(announceID);
    }

    public static void setGCMRegistration(@NonNull Context context, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored under send_token_to_server. isGCMRegistered reads it with a default of false.
        prefs.edit().putBoolean("send_token_to_server", value).apply();
    }

    public static boolean isGCMRegistered(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("send_token_to_server", false);
    }

    public static void putGCMToken(@NonNull Context context, String token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Has no null check. Passing null to putString removes the key, so getGCMToken then
        // returns NO_TOKEN.
        prefs.edit().putString("gcm_token", token).apply();
    }

    public static String getGCMToken(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("gcm_token", NO_TOKEN);
    }

    public static void clearGCMToken(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove("gcm_token").apply();
    }

    public static void putStatisticSentStatus(@NonNull Context context, boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // StatisticsReceiver sets this to true once it has started the statistics task.
        prefs.edit().putBoolean("statistic_sent", status).apply();
    }

    public static boolean isStatisticSent(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so statistics count as unsent until the flag is stored.
        return prefs.getBoolean("statistic_sent", false);
    }

    public static void setShowHint(@NonNull Context context, boolean show) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(SHOW_HINT, show).apply();
    }

    public static boolean isNeedToShowHint(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the hint is shown until setShowHint stores false.
        return prefs.getBoolean(SHOW_HINT, true);
    }

}
