/*
 * Finds the display name of one church by downloading the whole church list. The list is parsed
 * into Church objects, and the name of the first one whose id equals churchID is returned.
 * onPostExecute passes that name to the handler on the main thread. The handler receives null when
 * no church matches or when any step fails.
 */
package com.zalnetra.bulletinplusandroid.async;

import android.os.AsyncTask;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.model.Church;
import com.zalnetra.bulletinplusandroid.model.ChurchNameHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetChurchNameTask extends AsyncTask<Void, Void, String>{
    private ChurchNameHandler handler;
    private String churchID;

    public GetChurchNameTask(ChurchNameHandler handler, String churchID) {
        this.handler = handler;
        this.churchID = churchID;
    }

    @Override
    protected String doInBackground(Void... params) {
        ArrayList<Church> resultArrayList = new ArrayList<>();
        try {
            URL url = new URL(UrlContract.INSTANCE.getGET_CHURCH_LIST_URL());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while((line = bufferedReader.readLine()) != null) {
                // Each line is parsed as a separate JSON array, so each line must hold a complete
                // array. A line that is not one throws and the method returns null.
                JSONArray churchesJsonArray = new JSONArray(line);
                for(int i = 0; i < churchesJsonArray.length(); i++) {
                    JSONObject churchJsonObject = churchesJsonArray.getJSONObject(i);
                    // getString throws when a key is missing, so one incomplete entry discards the
                    // whole list.
                    String id = churchJsonObject.getString("id");
                    String name = churchJsonObject.getString("name");
                    String shortName = churchJsonObject.getString("shortname");
                    String recentUrl = churchJsonObject.getString("recentURL");
                    String churchAppIcon = churchJsonObject.getString("custom_app_icon");
                    Church item = new Church(id, name, shortName, recentUrl, churchAppIcon);
                    resultArrayList.add(item);
                }
            }
            bufferedReader.close();
            // The first match wins. A null churchID never matches, because equals is called on
            // church.id.
            for(Church church : resultArrayList) {
                if(church.id.equals(churchID))
                    return church.name;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception, or when no id matches.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The handler must accept null, which is what it receives on a failure or when no id
        // matches.
        handler.onNameReceived(s);
    }
}
