/*
 * Plays a video described by the "embed_code" intent extra. onCreate picks a player by substring.
 * A code containing "youtube" initializes the YouTube fragment and hides the Vimeo layout. A code
 * containing "vimeo" hides the YouTube fragment, fetches the video configuration from VimeoService
 * on a new thread, and then sets up the JC player on the main thread with the last progressive
 * file and the thumbnail. Any other code only shows a toast. onPause releases all JC videos, and
 * onDestroy disposes the pending Vimeo request.
 */
package com.zalnetra.bulletinplusandroid.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.retrofit.VimeoService;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.Progressive;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.VimeoConfiguration;
import com.zalnetra.bulletinplusandroid.util.VideoUtils;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A activity responsible for playing a video hosted on YouTube and Vimeo.
 */

public class EmbedVideoActivity extends AppCompatActivity {

    private YouTubePlayerSupportFragment youtubeFragment;
    private JCVideoPlayerStandard mPlayer;
    /**
     * Held so onDestroy can dispose it; it stays null unless the embed code takes the Vimeo
     * branch.
     */
    private Disposable mVimeoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embed_video);
        // The views are looked up first because both player branches use mPlayer or
        // youtubeFragment.
        LinearLayout vimeoLayout = initViewComponents();
        String embedCode = getIntent().getStringExtra("embed_code");
        // The id is parsed once, before branching, and is used by whichever player applies.
        String videoID = VideoUtils.parseVideoId(embedCode);
        // YouTube is checked first, so a code containing both words goes to the YouTube player.
        if (embedCode.contains("youtube")) {
            initYouTubePlayer(videoID);
            vimeoLayout.setVisibility(View.GONE);
        } else if (embedCode.contains("vimeo")) {
            getSupportFragmentManager().beginTransaction().hide(youtubeFragment).commit();

            // subscribeOn runs the request on a new thread, and observeOn delivers the result back
            // on the main thread, where the player views may be changed.
            mVimeoRequest = VimeoService.Creator.newVimeoService().getVideoConfiguration(videoID)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<VimeoConfiguration>() {
                        @Override
                        public void onNext(@NonNull VimeoConfiguration vimeoConfiguration) {
                            // If the response has no request section or no progressive files,
                            // nothing is set up: the player stays empty and no error toast
                            // appears.
                            if (vimeoConfiguration.getRequest() != null) {
                                List<Progressive> items = vimeoConfiguration.getRequest().files.getProgressive();
                                if (!items.isEmpty()) {
                                    // The thumbnail is optional, so a missing video section still
                                    // lets the player be set up.
                                    if(vimeoConfiguration.getVideo() != null ) {
                                        Picasso.with(getApplicationContext())
                                                .load(vimeoConfiguration.getVideo().thumbs.getBase())
                                                .into(mPlayer.thumbImageView);
                                    }

                                    // Use the last progressive file of the list
                                    Progressive item = items.get(items.size() - 1);
                                    mPlayer.setUp(item.getUrl(), 0, "");
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Any failure in the request or in parsing its response ends here.
                            Toast.makeText(getApplicationContext(), "Video loading error!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            Toast.makeText(this, R.string.this_video_not_support, Toast.LENGTH_SHORT).show();
        }
    }

    private void initYouTubePlayer(String videoID) {
        final String API_KEY = getString(R.string.GCM_API_KEY);
        youtubeFragment.initialize(API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                                boolean wasRestored) {
                player.setFullscreenControlFlags(8);
                player.setShowFullscreenButton(false);
                // cueVideo loads the video without starting it, so playback waits for the user.
                player.cueVideo(videoID);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // Shows the failure reason carried by the initialization result.
                Toast.makeText(getApplication(), result.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private LinearLayout initViewComponents() {
        LinearLayout vimeoLayout = (LinearLayout) findViewById(R.id.vimeo_layout);
        mPlayer = (JCVideoPlayerStandard) findViewById(R.id.vimeo_player);
        youtubeFragment = (YouTubePlayerSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        return vimeoLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops JC playback whenever the screen is left.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Vimeo request must not call back into a destroyed activity.
        if (mVimeoRequest != null) mVimeoRequest.dispose();
    }
}
