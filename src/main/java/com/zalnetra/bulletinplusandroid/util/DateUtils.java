/*
 * Turns numeric months and weekdays into names from string-array resources, returning "Err" when a
 * value fails the bounds check.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnetra.bulletinplusandroid.R;

public class DateUtils {
    private static final String ERR_VALUE = "Err";

    public static String getMonth(@NonNull Context context, int month) {
        String[] monthShort = context.getResources().getStringArray(R.array.month_short);
        // Month is a zero-based index: 0 gives the first entry, and negatives or values past the
        // array length give Err.
        if ((month < monthShort.length) && (month >= 0)) {
            return monthShort[month];
        } else
            return ERR_VALUE;
    }

    public static String getShortDayName(@NonNull Context context, int dayOfWeek) {
        String[] daysShort = context.getResources().getStringArray(R.array.days_short);
        // Day of week is one-based, so 1 gives entry 0. Only the lower bound is checked, so
        // callers must pass at most the array length.
        if (dayOfWeek < 1) {
            return ERR_VALUE;
        } else
            return daysShort[dayOfWeek - 1];
    }
    public static String getDayName(@NonNull Context context, int dayOfWeek) {
        String[] days = context.getResources().getStringArray(R.array.days);
        // Same one-based rule as getShortDayName, applied to the full day names.
        if (dayOfWeek < 1) {
            return ERR_VALUE;
        } else
            return days[dayOfWeek - 1];
    }

}
