// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: no player service
// here; initialize() answers the listener at once with onInitializationSuccess and a
// StandInYouTubePlayer, and the fragment's view is a TextView showing the cued video id.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final StandInYouTubePlayer player = new StandInYouTubePlayer();

    public YouTubePlayerSupportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        player.setDisplay(view);
        return view;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (listener != null) {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    /** The player handed to initialize() listeners. */
    public StandInYouTubePlayer getPlayer() {
        return player;
    }
}
