package com.zalnetra.bulletinplusandroid.fragment.build;

public class SermonCloudFragment extends BrowserFragment{

    /**
     * Reloads the page instead of pausing it, so the page goes back to its initial state.
     */
    public void pause()
    {
        getWebView().reload();
    }
}
