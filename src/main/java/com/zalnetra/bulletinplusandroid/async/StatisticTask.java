/*
 * Reports a view to the record-view endpoint, sending the church, device token and device id as
 * query parameters. The task runs in the background and returns nothing. The response is read and
 * thrown away, and failures are only printed.
 */
package com.zalnetra.bulletinplusandroid.async;

import android.net.Uri;
import android.os.AsyncTask;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class StatisticTask extends AsyncTask<Void, Void, Void> {
    private String church, token, deviceID;

    public StatisticTask(String church, String token, String deviceID) {
        this.church = church;
        this.token = token;
        this.deviceID = deviceID;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String urlAsString = buildUrlString();
            URL url = new URL(urlAsString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // Only the first line of the body is read and it is ignored. The task has no
            // onPostExecute, so callers never learn whether the request succeeded.
            bufferedReader.readLine();
            bufferedReader.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String buildUrlString() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(UrlContract.INSTANCE.getSCHEME())
                .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                .appendPath(UrlContract.INSTANCE.getRECORD_VIEW())
                .appendQueryParameter("church", church)
                .appendQueryParameter("code", "BulletinPlus")
                .appendQueryParameter("device_token", token)
                .appendQueryParameter("device", deviceID);
        return uriBuilder.build().toString().replace("www.", "");
    }
}
