/*
 * Loads the reading-plan content for one date for the church stored in preferences, as a single
 * string. Every start forces a new request. The response lines are joined without separators, and
 * any failure returns an empty string, which the caller cannot tell apart from an empty body.
 */
package com.zalnetra.bulletinplusandroid.async;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReadingPlanLoader extends AsyncTaskLoader<String> {
    /**
     * Sent unchanged as the "date" query parameter, so the caller must supply whatever format the
     * server expects.
     */
    private String date;

    public ReadingPlanLoader(Context context, String date) {
        super(context);
        this.date = date;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Calling forceLoad on each start means no earlier result is reused.
        forceLoad();
    }

    @Override
    public String loadInBackground() {
        String urlAsString = buildUrlString();
        try {
            URL url = new URL(urlAsString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String planData = "";
            String line;
            while((line = bufferedReader.readLine()) != null) {
                // Line breaks are lost here, because readLine drops them and concat adds nothing
                // back.
                planData = planData.concat(line);
            }
            bufferedReader.close();
            return planData;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String buildUrlString() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(UrlContract.INSTANCE.getSCHEME())
                .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                .appendPath(UrlContract.INSTANCE.getGET_CHURCH_DATA())
                .appendQueryParameter("church_id", PreferenceUtils.getChurchID(getContext()))
                .appendQueryParameter("code", "BulletinPlus")
                .appendQueryParameter("action", "get_reading_plan_content")
                .appendQueryParameter("date", date);
        return uriBuilder.build().toString().replace("www.", "");
    }
}
