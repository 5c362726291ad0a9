/*
 * Handles the send_statistics broadcast by starting a StatisticTask with the stored church ID, the
 * GCM token and the device model, then records in preferences that statistics were sent.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnetra.bulletinplusandroid.async.StatisticTask;

public class StatisticsReceiver extends BroadcastReceiver {
    public static final String ACTION_SEND = "send_statistics";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SEND)) {
            StatisticTask statisticTask = new StatisticTask(
                    PreferenceUtils.getChurchID(context),
                    PreferenceUtils.getGCMToken(context),
                    DeviceUtils.getDeviceModel()
            );

            statisticTask.execute();
            // The flag is set as soon as execute() returns, without waiting for the task's result.
            PreferenceUtils.putStatisticSentStatus(context, true);
        }
    }
}
