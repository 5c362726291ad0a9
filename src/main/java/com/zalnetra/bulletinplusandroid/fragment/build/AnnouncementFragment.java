/*
 * Shows one button's announcements under a header that is either an image or a Vimeo video.
 * newInstance keeps the Button in a field. onViewCreated binds views with ButterKnife, loads the
 * header and fills the list through AnnouncementAdapter. For a video header it fetches the Vimeo
 * configuration with RxJava, sets the thumbnail and plays the last progressive file; the
 * subscription is held in mHeaderRequest and disposed in onDestroyView. Swiping a row removes it,
 * adds its id to the ignore set in preferences, and asks the MainFragment tagged "main" to update
 * its announcement tab.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.AnnouncementAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.retrofit.VimeoService;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.Progressive;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.VimeoConfiguration;
import com.zalnetra.bulletinplusandroid.util.ColorUtils;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class AnnouncementFragment extends BaseFragment {
    /**
     * Held only in this field, not in the arguments bundle, so a fragment the system recreates
     * through the no-argument constructor has it null. The null checks below cover that case.
     */
    private Button mButton;

    @BindView(R.id.header_videoplayer) JCVideoPlayerStandard mPlayer;
    @BindView(R.id.announce_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.announce_hint_textview) TextView mHintTextView;
    /**
     * Created only when mButton is set.
     */
    private AnnouncementAdapter adapter;
    private Disposable mHeaderRequest;

    /**
     * The button is stored directly, so this fragment reads the same Button object the caller
     * passed.
     */
    public static AnnouncementFragment newInstance(@NonNull Button button) {
        AnnouncementFragment announcementFragment = new AnnouncementFragment();
        announcementFragment.mButton = button;
        return announcementFragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_announcement, container, false);
        // Found by hand, unlike the three views ButterKnife binds in onViewCreated.
        mHeaderImageView = (ImageView) rootView.findViewById(R.id.announcements_header_imageview);
        prepareOnCreateView(container, savedInstanceState);

        return rootView;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mPlayer, mHintTextView and mRecyclerView through AnnouncementFragment_ViewBinding.
        // It must run before any of them is used.
        ButterKnife.bind(this, view);
        mHintTextView.setTypeface(FontUtils.getLightTypeface(getContext()));

        if (mButton != null) {
            // Only the exact string "image" takes the image path; any other header type is treated
            // as a video.
            if (mButton.headerType.equals("image")) {
                loadImageAsync(mButton.headerImageUrl, mHeaderImageView);
            } else {
                mHeaderImageView.setVisibility(View.GONE);
                mPlayer.setVisibility(View.VISIBLE);
                // Subscribed on a new thread so the request runs off the main thread, observed on
                // the main thread so onNext can touch the player.
                mHeaderRequest = VimeoService.Creator.newVimeoService()
                        .getVideoConfiguration(mButton.headerVideoId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<VimeoConfiguration>() {
                            @Override public void onNext(@io.reactivex.annotations.NonNull VimeoConfiguration vimeoConfiguration) {
                                // With no request or no progressive files nothing is set up. With
                                // files but no video info, the file still plays without a
                                // thumbnail.
                                if (vimeoConfiguration.getRequest() != null) {
                                    List<Progressive> progressive = vimeoConfiguration.getRequest().files.getProgressive();
                                    if (!progressive.isEmpty()) {
                                        if (vimeoConfiguration.getVideo() != null) {
                                            Picasso.with(getContext()).load(vimeoConfiguration.getVideo().thumbs.getBase()).into(mPlayer.thumbImageView);
                                        }
                                        // Play the last entry of the progressive list.
                                        Progressive progressiveFile = progressive.get(progressive.size() - 1);
                                        mPlayer.setUp(progressiveFile.getUrl(), 0, "");
                                    }
                                }
                            }

                            @Override public void onError(@io.reactivex.annotations.NonNull Throwable error) {
                                // On error the player stays visible with no source set.
                                Toast.makeText(getContext(), "Header video loading error!", Toast.LENGTH_SHORT).show();
                            }

                            @Override public void onComplete() {
                            }
                        });
            }

            adapter = createRecyclerAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);


        }

        // Swipe to dismiss.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Drag flags are 0, so no move reaches here. Returning false keeps rows in place.
            @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The announcement is read before adapter.onSwiped, while the position still
                // points at it.
                int position = viewHolder.getAdapterPosition();
                Announcement announcement = adapter.getItems().get(position);
                adapter.onSwiped(position);

                // A fresh set receives the stored ids plus this one. Because it is a Set, swiping
                // an id already stored leaves it unchanged; for example {a, b} plus b stays {a,
                // b}.
                Set<String> idSet = new LinkedHashSet<>();
                Set<String> prevIds = PreferenceUtils.getAnnounceIgnores(getContext());
                if (prevIds != null) {
                    idSet.addAll(prevIds);
                }

                idSet.add(announcement.announcementId);
                PreferenceUtils.putAnnounceIgnores(getContext(), idSet);

                // Refresh tabs. This page lives in MainFragment's child manager, while MainFragment
                // is tagged "main" in the activity's manager.
                Fragment parentFragment = getActivity().getSupportFragmentManager().findFragmentByTag("main");
                // instanceof is false for null, so nothing is updated when no fragment carries
                // that tag.
                if (parentFragment instanceof MainFragment) {
                    MainFragment mainFragment = (MainFragment) parentFragment;
                    mainFragment.updateAnnounceTab();
                }
            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        // Attached even when no adapter was created, since mButton was null.
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated asks again for a new view.
        if (mHeaderRequest != null) mHeaderRequest.dispose();
    }

    /**
     * Reads mButton.announcements directly rather than the adapter, and returns an empty list when
     * there is no button.
     */
    public ArrayList<String> getAllAnnouncementsIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (mButton != null) {
            for (Announcement announce : mButton.announcements) {
                ids.add(announce.announcementId);
            }
        }
        return ids;
    }

    /**
     * Called only from inside the mButton null check in onViewCreated.
     */
    @NonNull private AnnouncementAdapter createRecyclerAdapter() {
        if (mButton != null) {
            for (Announcement announcement : mButton.announcements) {
                Timber.d("Announcement [%s]", announcement.announcementId);
            }
        }
        String imageBackground = mButton.iconBackground;
        // The icon background goes through ColorUtils.addSharpToColorCode before the adapter gets
        // it.
        imageBackground = ColorUtils.addSharpToColorCode(imageBackground);
        return new AnnouncementAdapter(this, mButton.announcements, imageBackground);
    }
}
