/*
 * Shows one content item as a title, an HTML body in a WebView, a header and an action button; the
 * item is either a menu Button or an Announcement. Each newInstance overload sets one of the two
 * sources, and onViewCreated runs the same fill steps for whichever one is non-null. A header of
 * type "image" is loaded as a picture. Any other header fetches a Vimeo configuration off the main
 * thread and sets up the player with the last progressive file. Opening an announcement records
 * its id in a read set kept in preferences. The action button opens an embed activity when an
 * embed code exists, and otherwise opens another media fragment.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.activity.EmbedVideoActivity;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.VimeoService;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.Progressive;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.VimeoConfiguration;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;
import com.zalnetra.bulletinplusandroid.util.WebViewUtils;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

/**
 * Shows a media item with either an image or a Vimeo video header.
 */
public class MediaDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by the button overload of newInstance or by setButton; null for announcements.
     */
    private com.zalnetra.bulletinplusandroid.retrofit.model.Button mButton;
    /**
     * Set by the announcement overload of newInstance; null for buttons. If both fields were set,
     * the announcement's values would be applied last.
     */
    private Announcement mAnnouncement;

    @BindView(R.id.media_title_textview) TextView mTitleTextView;
    @BindView(R.id.media_content_webview) WebView mContentWebView;
    @BindView(R.id.media_action_button) Button mActionButton;
    /**
     * Stays hidden unless the header type is something other than "image".
     */
    @BindView(R.id.header_videoplayer) JCVideoPlayerStandard mPlayer;

    /** The header video requests, disposed with the view they fill. */
    private final CompositeDisposable mHeaderRequests = new CompositeDisposable();

    /**
     * The button must be set before the view is created, because onViewCreated reads it only once.
     */
    public static MediaDetailFragment newInstance(com.zalnetra.bulletinplusandroid.retrofit.model.Button button) {
        MediaDetailFragment fragment = new MediaDetailFragment();
        fragment.setButton(button);
        return fragment;
    }

    /**
     * Builds the announcement version of the screen; the announcement is marked as read when its
     * view is created.
     */
    public static MediaDetailFragment newInstance(Announcement announcement) {
        MediaDetailFragment fragment = new MediaDetailFragment();
        fragment.mAnnouncement = announcement;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_detail, container, false);
        mHeaderImageView = (ImageView) rootView.findViewById(R.id.media_header_imageview);
        prepareOnCreateView(container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The fragment itself handles the tap in onClick, which decides between an embed activity
        // and another media fragment.
        mActionButton.setOnClickListener(this);

        mActionButton.setTypeface(FontUtils.getLightTypeface(getContext()));
        mTitleTextView.setTypeface(FontUtils.getLightTypeface(getContext()));

        if (mButton != null) {
            mTitleTextView.setText(mButton.name);

            WebViewUtils.loadWithCustomFont(mContentWebView, mButton.text);

            mActionButton.setText(mButton.linkText);
            // An empty linkText hides the button; the text was already set, so showing it again
            // would display an empty bar.
            if (mButton.linkText.equals("")) mActionButton.setVisibility(View.GONE);
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot read.
            if (mButton.linkBarColor != null) mActionButton.setBackgroundColor(Color.parseColor(mButton.linkBarColor));

            // The comparison is exact and case-sensitive, so a value like "Image" goes down the
            // video path.
            if (mButton.headerType.equals("image")) {
                loadImageAsync(mButton.headerImageUrl, mHeaderImageView);
            } else {
                mHeaderImageView.setVisibility(View.GONE);

                // any other header type is played as a Vimeo video
                mPlayer.setVisibility(View.VISIBLE);
                // A fresh service object is created for each request.
                VimeoService service = VimeoService.Creator.newVimeoService();
                // The network call runs on a new thread and its results return on the main thread,
                // so the callbacks may touch views. Adding it to mHeaderRequests lets
                // onDestroyView cancel it before it reaches a view that is gone.
                mHeaderRequests.add(service.getVideoConfiguration(mButton.headerVideoId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<VimeoConfiguration>() {
                            @Override
                            public void onNext(@NonNull VimeoConfiguration vimeoConfiguration) {
                                // With no request data or an empty progressive list, nothing is
                                // set up and the visible player is left without a source.
                                if (vimeoConfiguration.getRequest() != null) {
                                    List<Progressive> progressive = vimeoConfiguration.getRequest().files.getProgressive();
                                    if (!progressive.isEmpty()) {
                                        if (vimeoConfiguration.getVideo() != null) {
                                            // The thumbnail is loaded only when video metadata is
                                            // present; the player can still be set up without it.
                                            Picasso.with(getContext())
                                                    .load(vimeoConfiguration.getVideo().thumbs.getBase())
                                                    .into(mPlayer.thumbImageView);
                                        }

                                        // Takes the final entry, so a list of three progressive
                                        // files uses index 2.
                                        Progressive lastProgressive = progressive.get(progressive.size()-1);
                                        mPlayer.setUp(lastProgressive.getUrl(), 0, "");
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // On failure a toast is shown and the header area stays as it is,
                                // with the image hidden and the empty player visible.
                                Toast.makeText(getContext(), "Header video loading error!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                                // do nothing
                            }
                        }));
            }
        }

        // Mirrors the button branch step for step, then also records the announcement as read.
        if (mAnnouncement != null) {
            mTitleTextView.setText(mAnnouncement.name);

            WebViewUtils.loadWithCustomFont(mContentWebView, mAnnouncement.text);

            mActionButton.setText(mAnnouncement.linkText);
            if (mAnnouncement.linkText.equals("")) mActionButton.setVisibility(View.GONE);
            if (mAnnouncement.linkBarColor != null) mActionButton.setBackgroundColor(Color.parseColor(mAnnouncement.linkBarColor));

            if (mAnnouncement.headerType.equals("image")) {
                loadImageAsync(mAnnouncement.headerImageUrl, mHeaderImageView);
            } else {
                mHeaderImageView.setVisibility(View.GONE);

                // any other header type is played as a Vimeo video
                mPlayer.setVisibility(View.VISIBLE);
                // As in the button branch, the request runs off the main thread, returns on it,
                // and is tracked so that onDestroyView can cancel it.
                VimeoService service = VimeoService.Creator.newVimeoService();
                mHeaderRequests.add(service.getVideoConfiguration(mAnnouncement.headerVideoId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<VimeoConfiguration>() {
                            @Override
                            public void onNext(@NonNull VimeoConfiguration vimeoConfiguration) {
                                if (vimeoConfiguration.getRequest() != null) {
                                    List<Progressive> progressive = vimeoConfiguration.getRequest().files.getProgressive();
                                    if (!progressive.isEmpty()) {
                                        if (vimeoConfiguration.getVideo() != null) {
                                            Picasso.with(getContext())
                                                    .load(vimeoConfiguration.getVideo().thumbs.getBase())
                                                    .into(mPlayer.thumbImageView);
                                        }

                                        Progressive lastProgressive = progressive.get(progressive.size()-1);
                                        mPlayer.setUp(lastProgressive.getUrl(), 0, "");
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Toast.makeText(getContext(), "Header video loading error!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                                // do nothing
                            }
                        }));
            }

            // mark the announcement as read
            if (!PreferenceUtils.containReadAnnounce(getContext(), mAnnouncement.announcementId)) {
                // Read, add, then write back the stored set of read ids; the containment check
                // skips the write when the id is already recorded.
                Set<String> set = PreferenceUtils.getReadAnnounce(getContext());
                set.add(mAnnouncement.announcementId);
                PreferenceUtils.putReadAnnounce(getContext(), set);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player, not only this fragment's player, so the header video does not keep
        // playing while the screen is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated asks again for a new view.
        mHeaderRequests.clear();
    }

    @Override
    public void onClick(View v) {
        // The button and announcement checks are independent, so whichever source is set decides
        // the action.
        if (mButton != null) {
            // Only a non-null, non-empty embed code opens EmbedVideoActivity; it is passed under
            // the "embed_code" extra.
            if (mButton.embedCode != null && !mButton.embedCode.equals("")) {
                Intent i = new Intent(getActivity(), EmbedVideoActivity.class);
                i.putExtra("embed_code", mButton.embedCode);
                startActivity(i);
            } else {
                // Without an embed code, FragmentFactory chooses a media fragment for the item,
                // shown with the title "Media".
                BaseFragment fragment = FragmentFactory.createMediaFragment(mButton);
                fragment.show(getActivity(), "Media");
            }
        }

        if (mAnnouncement != null) {
            if (mAnnouncement.embedCode != null && !mAnnouncement.embedCode.equals("")) {
                Intent i = new Intent(getActivity(), EmbedVideoActivity.class);
                i.putExtra("embed_code", mAnnouncement.embedCode);
                startActivity(i);
            } else {
                // Same fallback for announcements: the factory picks the media fragment and it is
                // shown under "Media".
                BaseFragment fragment = FragmentFactory.createMediaFragment(mAnnouncement);
                fragment.show(getActivity(), "Media");
            }
        }
    }

    /**
     * Takes effect only if it is called before the view is created, since the button is read only
     * in onViewCreated and onClick.
     */
    public void setButton(com.zalnetra.bulletinplusandroid.retrofit.model.Button button) {
        mButton = button;
    }
}
