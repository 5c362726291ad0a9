// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: a plain enum of
// outcomes; the stand-in fragment only ever reports success.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
