/*
 * Fetches the splash-screen configuration for a church and extracts its "timestamp" value. The URL
 * comes from InitialConfigLoader.buildUrlString, and only the first response line is parsed. The
 * result is passed through as a string and turned back into a long before the handler receives it,
 * with TIMESTAMP_ERROR standing in for any failure.
 */
package com.zalnetra.bulletinplusandroid.async;

import android.os.AsyncTask;

import com.zalnetra.bulletinplusandroid.model.NewTimestampHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetTimestampTask extends AsyncTask<Void, Void, String> {
    private String churchID;
    private NewTimestampHandler handler;
    /**
     * Sentinel returned as "-10" when the body is empty, the JSON cannot be parsed, the key is
     * missing or the request fails.
     */
    public static final int TIMESTAMP_ERROR = -10;

    public GetTimestampTask(String church, NewTimestampHandler handler) {
        this.churchID = church;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        String urlAsString = InitialConfigLoader.buildUrlString(churchID);
        try {
            URL url = new URL(urlAsString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // The JSON object must fit on the first line; anything after it is ignored.
            String line = bufferedReader.readLine();
            bufferedReader.close();
            if(line != null) {
                JSONObject mainJsonObject = new JSONObject(line);
                // getLong also accepts a numeric string value. A missing key throws and leads to
                // the sentinel.
                long timestamp = mainJsonObject.getLong("timestamp");
                return String.valueOf(timestamp);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(TIMESTAMP_ERROR);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The string always comes from String.valueOf of a long, so parsing cannot fail. For
        // example, "-10" becomes TIMESTAMP_ERROR.
        long result = Long.valueOf(s);
        handler.onTimestampReceived(result);
    }
}
