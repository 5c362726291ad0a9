/*
 * Gets a push token on the IntentService worker thread and reports it to the server as a GET
 * request built from UrlContract parts and the stored church ID. Only when that request succeeds
 * are the registration flag and token saved and "send_statistics" broadcast. A missing church ID
 * skips the request and returns false. A network failure throws IOException, which is logged, and
 * nothing is saved.
 */
package com.zalnetra.bulletinplusandroid.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.util.DeviceUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super(GCMRegistrationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Null when the system restarts the service without an intent; nothing is done then.
        if (intent != null) {
            final InstanceID instanceID = InstanceID.getInstance(this);

            String token = null;
            try {
                // A blocking network call, allowed here because onHandleIntent runs off the main
                // thread.
                token = instanceID.getToken(getString(R.string.GCM_SENDER_ID),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                        null);

                // False only when no church ID is stored; server failures throw instead and skip
                // the saves below.
                boolean result = sendRegistrationToServer(token);

                if (result) {
                    PreferenceUtils.setGCMRegistration(getApplicationContext(), true);
                    PreferenceUtils.putGCMToken(getApplicationContext(), token);

                    // Broadcast after the token is saved, so receivers can read it from
                    // preferences.
                    sendBroadcast(new Intent("send_statistics"));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean sendRegistrationToServer(String token) throws IOException {

        // The model string is sent as the "device" value.
        String deviceID = DeviceUtils.getDeviceModel();
        String churchID = PreferenceUtils.getChurchID(this);

        if (churchID != null) {

            Uri.Builder uriBuilder = new Uri.Builder();

            uriBuilder
                    .scheme(UrlContract.INSTANCE.getSCHEME())
                    .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                    .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                    .appendPath(UrlContract.INSTANCE.getRECORD_CHURCH())
                    .appendQueryParameter("device_token", token)
                    .appendQueryParameter("device", deviceID)
                    .appendQueryParameter("action", "add")
                    .appendQueryParameter("code", "BulletinPlus")
                    .appendQueryParameter("church", churchID);

            // The church ID is sent under a second key as well.
            uriBuilder.appendQueryParameter("standalone_church_id", churchID);

            if ("JourneyCenter".equalsIgnoreCase("zalnetra")) {
                uriBuilder.appendQueryParameter("cas", "true");
            }

            if ("JourneyCenter".equalsIgnoreCase("churchscribe")) {
                uriBuilder.appendQueryParameter("churchscribe", "true");
            }

            String stringUrl = uriBuilder.build().toString().replace("www.", "");

            URL url = new URL(stringUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // getInputStream sends the request; an HTTP error status throws IOException, which
            // onHandleIntent catches.
            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String output;


            // The body is only logged; any response that reaches here counts as success.
            while ((output = br.readLine()) != null) {
                Timber.d(output);
            }
            br.close();

            return true;
        }
        return false;
    }
}
