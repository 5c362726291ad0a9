/*
 * Adds a '#' in front of a color code string unless the string already contains one.
 */
package com.zalnetra.bulletinplusandroid.util;

public class ColorUtils {
    public static String addSharpToColorCode(String colorCode) {
        if (!colorCode.contains("#"))
            return "#".concat(colorCode);
        return colorCode;
    }
}
