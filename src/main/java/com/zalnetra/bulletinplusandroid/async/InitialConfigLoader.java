package com.zalnetra.bulletinplusandroid.async;

import android.net.Uri;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;

public class InitialConfigLoader {
    /**
     * appendQueryParameter encodes the value, so a church id of "a b" is sent as "a%20b".
     */
    public static String buildUrlString(String church) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(UrlContract.INSTANCE.getSCHEME())
                .encodedAuthority(UrlContract.INSTANCE.getAUTHORITY())
                .appendPath(UrlContract.INSTANCE.getMOBILE_CONTROLLER())
                .appendPath(UrlContract.INSTANCE.getGET_CHURCH_DATA())
                .appendQueryParameter("code", "BulletinPlus")
                .appendQueryParameter("church_id", church)
                .appendQueryParameter("splashscreen_only", "true");
        return uriBuilder.build().toString();
    }
}
