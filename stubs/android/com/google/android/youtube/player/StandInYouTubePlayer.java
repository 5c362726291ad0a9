// Stand-in YouTubePlayer implementation (the YouTube Android Player API has no such public
// class): plays nothing and ignores the fullscreen settings; it keeps the cued video id for
// tests to read and shows it in the owning fragment's TextView.
package com.google.android.youtube.player;

import android.widget.TextView;

public class StandInYouTubePlayer implements YouTubePlayer {

    private String cuedVideoId;
    private TextView display;

    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
        refreshDisplay();
    }

    /** The id of the last cueVideo call, or null. */
    public String getCuedVideoId() {
        return cuedVideoId;
    }

    void setDisplay(TextView display) {
        this.display = display;
        refreshDisplay();
    }

    private void refreshDisplay() {
        if (display != null) {
            display.setText(cuedVideoId == null ? "YouTube: no video" : "YouTube: " + cuedVideoId);
        }
    }
}
