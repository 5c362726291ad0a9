/*
 * Loads the light and bold typefaces from font files in the app's assets.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

public class FontUtils {
    private static final String LIGHT_FONT_PATH = "gothamrnd-light.ttf";
    private static final String BOLD_FONT_PATH = "gothamrnd-bold.ttf";

    /**
     * A new Typeface is created from the asset on every call, and nothing is cached here.
     */
    public static Typeface getLightTypeface(@NonNull Context context) {
        return Typeface.createFromAsset(context.getAssets(), LIGHT_FONT_PATH);
    }

    public static Typeface getBoldTypeface(@NonNull Context context) {
        return Typeface.createFromAsset(context.getAssets(), BOLD_FONT_PATH);
    }
}
