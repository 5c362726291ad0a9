/*
 * Holds per-tab JSON configs and a list of tab icons, and finds which tab carries announcements.
 */
package com.zalnetra.bulletinplusandroid.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainContent {

    /**
     * Returned by getAnnounceTabPosition when no config qualifies, including for an empty list.
     */
    public static final int NONE_POSITION = -1;

    private ArrayList<JSONObject> tabConfJSonObject;
    private ArrayList<Bitmap> tabLayoutIcons;

    public MainContent(ArrayList<JSONObject> tabConfJSonObject, ArrayList<Bitmap> tabLayoutIcons) {
        this.tabConfJSonObject = tabConfJSonObject;
        this.tabLayoutIcons = tabLayoutIcons;
    }


    /**
     * Returns the index of the first config holding a JSON array under "announcements": for
     * configs [{}, {"announcements":[]}] it returns 1, since an empty array still counts, while a
     * value of another type is skipped.
     */
    public int getAnnounceTabPosition() {
        int announceTabPosition = NONE_POSITION;
        for (int i = 0; i < tabConfJSonObject.size(); i++) {
            JSONObject jSonObj = tabConfJSonObject.get(i);

            // Throws when this tab has no announcements array
            try {
                jSonObj.getJSONArray("announcements");
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            announceTabPosition = i;
            break;
        }
        return announceTabPosition;
    }

    public ArrayList<Bitmap> getTabLayoutIcons() {
        return tabLayoutIcons;
    }

    public ArrayList<JSONObject> getTabConfJSonObject() {
        return tabConfJSonObject;
    }
}
