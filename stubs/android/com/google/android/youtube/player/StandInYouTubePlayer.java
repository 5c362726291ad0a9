// Stand-in YouTubePlayer implementation (the YouTube Android Player API has no such public
// class): plays nothing, only keeps the cued video id and the fullscreen settings for tests to
// read, and shows the cued id in the owning fragment's TextView.
package com.google.android.youtube.player;

import android.widget.TextView;

public class StandInYouTubePlayer implements YouTubePlayer {

    private String cuedVideoId;
    private int fullscreenControlFlags;
    private boolean showFullscreenButton = true;
    private TextView display;

    @Override
    public void setFullscreenControlFlags(int flags) {
        fullscreenControlFlags = flags;
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        showFullscreenButton = show;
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

    public int getFullscreenControlFlags() {
        return fullscreenControlFlags;
    }

    /** True until setShowFullscreenButton(false) is called. */
    public boolean isShowFullscreenButton() {
        return showFullscreenButton;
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
