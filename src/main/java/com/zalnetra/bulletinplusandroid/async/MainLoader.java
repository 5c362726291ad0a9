/*
 * Loads the main screen's configuration for the church stored in preferences. It reads the first
 * response line as JSON and, for each entry in "buttons", downloads the icon at "button_icon" and
 * decodes it to a Bitmap. It returns a MainContent pairing the button objects with their icons in
 * the same order. The result is null when the body is empty or any download or parse step fails.
 */
package com.zalnetra.bulletinplusandroid.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.model.MainContent;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainLoader extends AsyncTaskLoader<MainContent> {


    public MainLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // super.onStartLoading is not called. forceLoad runs on every start, so each start
        // downloads everything again.
        forceLoad();
    }

    @Override
    public MainContent loadInBackground() {
        String urlAsString = buildUrlString();
        try {
            URL url = new URL(urlAsString);
            // The two lists stay aligned by index: icon i belongs to tabConfigs entry i, because
            // both are added in the same iteration.
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            ArrayList<JSONObject> tabConfigs = new ArrayList<>();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            if(line != null) {
                JSONObject mainJsonObject = new JSONObject(line);
                JSONArray buttonsArray = mainJsonObject.getJSONArray("buttons");
                for(int i = 0; i < buttonsArray.length(); i++) {
                    JSONObject buttonJsonObject = buttonsArray.getJSONObject(i);
                    String icon = buttonJsonObject.getString("button_icon");
                    // Icons are fetched one after another on the loader thread. One bad URL or
                    // failed download aborts the whole load and returns null.
                    URL iconUrl = new URL(icon);
                    InputStream iconStream = iconUrl.openConnection().getInputStream();
                    // decodeStream returns null for data it cannot decode. That null is still
                    // added, which keeps the lists aligned.
                    Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
                    iconStream.close();
                    bitmaps.add(bitmap);
                    tabConfigs.add(buttonJsonObject);
                }
                // An empty "buttons" array gives a MainContent with two empty lists, not null.
                return new MainContent(tabConfigs, bitmaps);
            }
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
                .appendPath(UrlContract.INSTANCE.getGET_CHURCH_DATA())
                .appendQueryParameter("code", "BulletinPlus")
                .appendQueryParameter("church_id", PreferenceUtils.getChurchID(getContext()));
        return uriBuilder.build().toString();
    }
}
