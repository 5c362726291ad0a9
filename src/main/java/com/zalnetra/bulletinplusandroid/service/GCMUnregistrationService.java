/*
 * Unregisters the device on a worker thread. The local registration flag and stored token are
 * cleared first. Then a GET request with action "remove" sends that token and the church ID from
 * the intent. Local state stays cleared even when the request fails, because IOException is only
 * logged.
 */
package com.zalnetra.bulletinplusandroid.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.util.DeviceUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class GCMUnregistrationService extends IntentService {
    public GCMUnregistrationService() {
        super(GCMUnregistrationService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            // Cleared before any network work, so the app treats the device as unregistered even
            // if the request fails.
            PreferenceUtils.setGCMRegistration(this, false);

            // A missing "church_id" key sends the literal "no" as the church value.
            String churchID = intent.getExtras().getString("church_id", "no");
            String deviceID = DeviceUtils.getDeviceModel();

            // Read before clearing, so the request carries the token that was registered.
            String token = PreferenceUtils.getGCMToken(this);
            PreferenceUtils.clearGCMToken(this);

            Timber.d("GCM unregistration [%s]", churchID);

            Uri.Builder uriBuilder = new Uri.Builder();

            uriBuilder
                    .scheme(UrlContract.INSTANCE.getSCHEME())
                    .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                    .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                    .appendPath(UrlContract.INSTANCE.getRECORD_CHURCH())
                    .appendQueryParameter("device_token", token)
                    .appendQueryParameter("device", deviceID)
                    .appendQueryParameter("action", "remove")
                    .appendQueryParameter("code", "BulletinPlus")
                    .appendQueryParameter("church" , churchID);

            String stringUrl = uriBuilder.build().toString().replace("www.", "");

            URL url = new URL(stringUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // The response is only logged and never checked.
            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String output;


            while ((output = br.readLine()) != null) {
                Timber.d(output);
            }
            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
