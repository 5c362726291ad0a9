/*
 * Broadcast receiver that checks connectivity through NetworkUtils.isOnline each time it receives
 * a broadcast.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isOnline(context)) {
        }
    }
}
