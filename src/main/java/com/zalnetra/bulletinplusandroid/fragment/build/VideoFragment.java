/*
 * Shows one embedded video taken from either a Button or an Announcement, and picks the player by
 * matching text in the embed code. A YouTube embed is cued in the child YouTube fragment and the
 * Vimeo layout is hidden. A Vimeo embed hides the YouTube fragment and requests the video
 * configuration on a new thread; back on the main thread, it loads the thumbnail and hands the
 * last progressive file URL to the JC player. Any other embed code only shows a toast. Pausing the
 * fragment releases all JC players.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.VimeoService;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.Progressive;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.VimeoConfiguration;
import com.zalnetra.bulletinplusandroid.util.VideoUtils;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 视频Fragment
 */

public class VideoFragment extends BaseFragment {

    /**
     * Each newInstance sets only one of mButton and mAnnouncement, and onCreateView reads them
     * once to get the embed code.
     */
    private Button mButton;
    private Announcement mAnnouncement;
    private JCVideoPlayerStandard mPlayer;
    private YouTubePlayerSupportFragment youtubeFragment;

    public static VideoFragment newInstance(Button button) {
        VideoFragment fragment = new VideoFragment();
        fragment.mButton = button;
        return fragment;
    }

    public static VideoFragment newInstance(Announcement announcement) {
        VideoFragment fragment = new VideoFragment();
        fragment.mAnnouncement = announcement;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_video, container, false);
        LinearLayout layout = initViewComponents(view);

        String embedCode = "";
        if(mButton!=null){
            embedCode = mButton.embedCode;
        }

        // The announcement is checked second, so if both sources were set its embed code would be
        // used.
        if(mAnnouncement!=null){
            embedCode = mAnnouncement.embedCode;
        }

        // The id is parsed before the host is known, and both the YouTube and the Vimeo paths use
        // it.
        final String videoId = VideoUtils.parseVideoId(embedCode);

        // The host is chosen by a substring match on the raw embed code, and "youtube" is tested
        // before "vimeo".
        if(embedCode.contains("youtube")){
            initYouTubePlayer(videoId);
            layout.setVisibility(View.GONE);
        }else if(embedCode.contains("vimeo")){
            // The YouTube fragment is part of the layout, so on the Vimeo path it is hidden rather
            // than removed.
            getChildFragmentManager().beginTransaction().hide(youtubeFragment).commit();

            VimeoService.Creator.newVimeoService()
                    .getVideoConfiguration(videoId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<VimeoConfiguration>() {
                        @Override
                        public void onNext(@NonNull VimeoConfiguration vimeoConfiguration) {
                            // The player is set up only when the configuration has a request with
                            // at least one progressive file. Otherwise nothing changes and no
                            // message is shown.
                            if(vimeoConfiguration.getRequest()!=null){
                                List<Progressive> videos = vimeoConfiguration.getRequest().files.getProgressive();
                                if(!videos.isEmpty()){
                                    // The thumbnail is optional: a missing video section skips it,
                                    // but playback is still set up.
                                    if(vimeoConfiguration.getVideo()!=null){
                                        Picasso.with(getContext())
                                                .load(vimeoConfiguration.getVideo().thumbs.getBase())
                                                .into(mPlayer.thumbImageView);
                                    }

                                    // Takes the last entry of the progressive list. For example,
                                    // with three files it takes the one at index 2, in the order
                                    // the service returned them.
                                    Progressive progressive = videos.get(videos.size()-1);
                                    mPlayer.setUp(progressive.getUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL,"");
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failed request shows only a short toast, and the player stays
                            // unset.
                            Toast.makeText(VideoFragment.this.getContext(),"Video loading error!",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {
            Toast.makeText(getActivity(), R.string.this_video_not_support, Toast.LENGTH_SHORT).show();
        }

        prepareOnCreateView(container, savedInstanceState);
        return view;
    }

    /**
     * Looks up the Vimeo container, the JC player and the YouTube child fragment. onCreateView
     * calls this first because both player paths need these references.
     */
    private LinearLayout initViewComponents(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.vimeo_layout);
        mPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.vimeo_player);
        youtubeFragment = (YouTubePlayerSupportFragment) getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        return layout;
    }

    private void initYouTubePlayer(final String videoID) {
        // The YouTube player API needs a developer key to initialize, and it is read here from a
        // string resource.
        String developerKey =  getString(R.string.GCM_API_KEY);
        youtubeFragment.initialize(developerKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The custom-layout flag leaves fullscreen layout to the app, and hiding the
                // button keeps the user from entering fullscreen.
                youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
                youTubePlayer.setShowFullscreenButton(false);
                // cueVideo loads the video's thumbnail and prepares it without starting playback.
                youTubePlayer.cueVideo(videoID);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // The failure result's text is shown unchanged in a toast.
                Toast.makeText(getActivity(), youTubeInitializationResult.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every JC player when this fragment pauses, not only this fragment's
        // player.
        JCVideoPlayer.releaseAllVideos();
    }
}
