/*
 * Loads a Bible chapter's content as one string for the church stored in preferences. Every start
 * forces a new network request and no result is cached. The response lines are joined together,
 * and any failure yields an empty string.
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

public class ChapterLoader extends AsyncTaskLoader<String> {
    private String chapterName;

    public ChapterLoader(Context context, String chapterName) {
        super(context);
        this.chapterName = chapterName;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad is called on every start, so returning to the screen fetches the chapter
        // again.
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
            String chapterData = "";
            String line;
            while((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and concat adds none, so a body of "a\nb"
                // becomes "ab".
                chapterData = chapterData.concat(line);
            }
            bufferedReader.close();
            return chapterData;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * church_id is read from preferences each time a load runs, not when the loader is
     * constructed.
     */
    private String buildUrlString() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(UrlContract.INSTANCE.getSCHEME())
                .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                .appendPath(UrlContract.INSTANCE.getGET_CHURCH_DATA())
                .appendQueryParameter("church_id", PreferenceUtils.getChurchID(getContext()))
                .appendQueryParameter("code", "BulletinPlus")
                .appendQueryParameter("action", "get_bible_chapter_content")
                .appendQueryParameter("chapter", chapterName);
        return uriBuilder.build().toString().replace("www.", "");
    }
}
