/*
 * onStartLoading forces a load. loadInBackground then runs on a worker thread: it builds the
 * request URL from UrlContract and the stored church id, reads the first line of the HTTP response
 * and parses it as a JSON array of strings. The resulting ArrayList goes to the loader's
 * callbacks.
 */
package com.zalnetra.bulletinplusandroid.async;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the chapter names of one Bible book for the stored church. It returns an empty list on any
 * failure.
 */
public class ChapterListLoader extends AsyncTaskLoader<ArrayList<String>> {
    /**
     * Sent as the book query parameter, and fixed for the life of this loader.
     */
    private String bookName;

    public ChapterListLoader(Context context, String bookName) {
        super(context);
        this.bookName = bookName;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // As in ChapterLoader, every start makes a new request.
        forceLoad();
    }

    @Override
    public ArrayList<String> loadInBackground() {
        // Built on the worker thread, so the church id is read from preferences again on each
        // load.
        String urlAsString = buildUrlString();
        try {
            URL url = new URL(urlAsString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // The answer is one line holding a JSON array of chapter names.
            JSONArray chapterArray = new JSONArray(bufferedReader.readLine());
            bufferedReader.close();
            ArrayList<String> chapters = new ArrayList<>();
            for (int i = 0; i < chapterArray.length(); i++) {
                // getString converts non-string entries, so a number 3 becomes "3".
                chapters.add(chapterArray.getString(i));
            }
            return chapters;
        } catch(Exception e) {
            // A network error, an error status (getInputStream throws), an empty body (readLine
            // gives null and parsing fails) or malformed JSON all end here. The caller then sees
            // the same empty list as for a book with no chapters.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private String buildUrlString() {
        Uri.Builder uriBuilder = new Uri.Builder();
        // For book "John" the query ends in &action=get_bible_chapter_list&book=John.
        // appendQueryParameter percent-encodes values, so a space in a book name goes out as %20.
        uriBuilder.scheme(UrlContract.INSTANCE.getSCHEME())
                .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                .appendPath(UrlContract.INSTANCE.getGET_CHURCH_DATA())
                .appendQueryParameter("church_id", PreferenceUtils.getChurchID(getContext()))
                .appendQueryParameter("code", "BulletinPlus")
                .appendQueryParameter("action", "get_bible_chapter_list")
                .appendQueryParameter("book", bookName);
        return uriBuilder.build().toString().replace("www.", "");
    }
}
