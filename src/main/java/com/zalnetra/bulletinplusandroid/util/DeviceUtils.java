/*
 * Builds device descriptions from Build fields and the screen configuration: a model-and-release
 * string, a phone or tablet classification, and an identifier that joins that classification with
 * the Android ID. getAmazonDeviceId relies on getDeviceType for its middle part.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.zalnetra.bulletinplusandroid.model.DeviceType;

public class DeviceUtils {

    public static String getDeviceModel() {
        String androidVersion = Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = "";
        // Avoids repeating the manufacturer. Manufacturer "acme", model "acme one" and release 9
        // give "ACME ONE-9", while model "One" gives "ACME One-9". The startsWith check is
        // case-sensitive.
        if (model.startsWith(manufacturer)) {
            version = model.toUpperCase() + "-" + androidVersion;
        } else {
            version = manufacturer.toUpperCase() + " " + model + "-" + androidVersion;
        }

        return version;
    }

    public static DeviceType getDeviceType(@NonNull Context context) {
        int largeBit = Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Masking keeps only the size bits of screenLayout, so the size constants can be compared
        // as numbers.
        int deviceSizeBits = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (deviceSizeBits >= largeBit) { // SCREENLAYOUT_SIZE_XLARGE > SCREENLAYOUT_SIZE_LARGE
            return DeviceType.TABLET;
        } else {
            return DeviceType.PHONE;
        }
    }

    public static String getAmazonDeviceId(@NonNull Context context) {
        String deviceType;
        if (getDeviceType(context) == DeviceType.PHONE) {
            deviceType = "phone";
        } else {
            deviceType = "tablet";
        }
        // The result has the form Amazon-phone-<id> or Amazon-tablet-<id>.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder builder = new StringBuilder();
        builder.append("Amazon-");
        builder.append(deviceType);
        builder.append("-");
        builder.append(androidId);
        return builder.toString();
    }
}
