/*
 * A BrowserFragment created for a given URL, whose pause reloads the web view's current page.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

public class SermonCloudFragment extends BrowserFragment{

    public static SermonCloudFragment newInstance(String url) {
        SermonCloudFragment fragment = new SermonCloudFragment();
        fragment.mUrl = url;
        return fragment;
    }

    public void pause()
    {
        getWebView().reload();
    }
}
