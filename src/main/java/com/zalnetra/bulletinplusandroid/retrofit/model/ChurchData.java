/*
 * Gson model of the church data response, with lookups that find the positions of two specific
 * buttons by id.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChurchData {

    public static final int NO_POSITION = -1;

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("church_id")
    @Expose
    public String churchId;
    @SerializedName("splash_screen_url")
    @Expose
    public SplashScreenUrl splashScreenUrl;
    /**
     * Boxed Integer: null when the timestamp key is absent.
     */
    @SerializedName("timestamp")
    @Expose
    public Integer timestamp;
    @SerializedName("top_bar_bg")
    @Expose
    public String topBarBg;
    @SerializedName("bottom_bar_bg")
    @Expose
    public String bottomBarBg;
    @SerializedName("buttons")
    @Expose
    public List<Button> buttons = new ArrayList<>();

    /**
     * Linear scan returning the index of the first button whose buttonId equals "12", or
     * NO_POSITION; the null check skips buttons without an id. For ids [null, "1", "12"] it
     * returns 2.
     */
    public int getAnnounceTabPosition() {
        int position = NO_POSITION;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).buttonId != null && buttons.get(i).buttonId.equals("12")) { // TODO: Make ANNOUNCE_TAB_ID a static field somewhere?
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same scan for buttonId "1": ids [null, "1", "12"] give 1, and an empty list gives
     * NO_POSITION.
     */
    public int getBulletinTabPosition() {
        int buttonsSize = buttons.size();
        int position = NO_POSITION;

        for (int i = 0; i < buttonsSize; i++) {
            if (buttons.get(i).buttonId != null && buttons.get(i).buttonId.equals("1")) { // TODO: Make BULLETIN_TAB_ID a static field somewhere?
                position = i;
                break;
            }
        }
        return position;
    }
}
