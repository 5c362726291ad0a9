// Stand-in for the YouTube Android Player API's YouTubePlayer: only the calls the app makes, no
// playback. StandInYouTubePlayer is the implementation handed out by YouTubePlayerSupportFragment.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 1;

    void setFullscreenControlFlags(int flags);

    void setShowFullscreenButton(boolean show);

    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
