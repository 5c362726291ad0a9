/*
 * Reports whether the device has an active network that is connected, using the system
 * ConnectivityManager.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

public class NetworkUtils {

    public static boolean isOnline(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so this yields false.
        return netInfo != null && netInfo.isConnected();
    }
}
