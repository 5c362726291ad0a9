// Stand-in for Google Play services' GcmListenerService: no messaging connection here; when the
// service is started with an Intent, onStartCommand passes the Intent's extras to
// onMessageReceived on the calling thread, using the extra "from" as the sender.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GcmListenerService extends Service {

    private static final String EXTRA_FROM = "from";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                onMessageReceived(extras.getString(EXTRA_FROM), extras);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message; the default does nothing. */
    public void onMessageReceived(String from, Bundle data) {
    }
}
