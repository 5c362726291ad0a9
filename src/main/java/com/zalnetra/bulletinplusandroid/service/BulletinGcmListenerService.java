/*
 * Receives push messages and shows each one as a notification that opens MainActivity. The
 * "message" value becomes the text. An optional "ai" value becomes an "announcement_id" extra on
 * the launch intent. All notifications share one ID, so a new message replaces the one on screen.
 */
package com.zalnetra.bulletinplusandroid.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.activity.MainActivity;

import timber.log.Timber;

public class BulletinGcmListenerService extends GcmListenerService {

    private static final String MESSAGE_KEY = "message";

    /**
     * A fixed ID makes each notification replace the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 111;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);

        Timber.d("Received message [%s]", data.toString());

        // Null when the key is absent, giving a notification with no text.
        String message = data.getString(MESSAGE_KEY, null);
        String announcementId;

        announcementId = data.getString("ai",null);
        Timber.d("AI [%s]", announcementId);

        // Both branches do the same thing; showNotification skips the extra when the ID is null.
        if (announcementId != null) {
            showNotification(message, announcementId);
        } else {
            showNotification(message, null);
        }

    }

    private void showNotification(String message, String announcementID) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(message);
        builder.setSmallIcon(getNotificationIcon());
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher));

        Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        if (announcementID != null) {
            mainActivityIntent.putExtra("announcement_id", announcementID);
        }
        // NEW_TASK is needed to start an activity from a service; CLEAR_TOP reuses an existing
        // MainActivity by clearing the activities above it.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // replaced by the latest announcement_id.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // This assignment replaces any flags the builder set. AUTO_CANCEL removes the notification
        // on tap, and INSISTENT repeats its sound until the user responds.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private int getNotificationIcon() {
        // From API 21 small icons draw as white silhouettes, so a dedicated icon is used there;
        // older versions get the launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_gcm : R.mipmap.ic_launcher;
    }

}
