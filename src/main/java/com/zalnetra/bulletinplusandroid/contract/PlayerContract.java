/*
 * Defines string constants for player action names and for the extra keys that carry their data,
 * such as progress, maximum progress and a URL. Each value differs from the others, so actions and
 * extras never clash.
 */
package com.zalnetra.bulletinplusandroid.contract;

@SuppressWarnings("ALL")
public class PlayerContract {
    /**
     * This value mixes case, "complete_Action", so any string compared with it must keep the
     * capital A.
     */
    public static final String COMPLETE_ACTION = "complete_Action";
    public static final String GET_PLAY_PROGRESS_ACTION = "send_play_progress";
    public static final String START_PLAYING_ACTION = "start_playing";
    public static final String SEEK_AUDIO_ACTION = "seek_audio";
    public static final String PLAY_PROGRESS_EXTRA = "play_progress";
    public static final String URL_EXTRA = "url_extra";
    public static final String MAX_PLAY_PROGRESS = "max_progress";
    public static final String UPDATING_SEEKBAR_ACTION = "update_seekbar";
    public static final String UPDATING_MAX_PROGRESS_ACTION = "update_max_progress";
    public static final String PLAY_ACTION = "play";
    public static final String PLAY_NEW_ACTION = "play_new";
    public static final String PAUSE_ACTION = "pause";
    public static final String PAUSE_PLAYING_ACTION = "pause_playing";
}
