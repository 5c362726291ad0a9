/*
 * Lists the titles of a button's feed items and opens AudioPlayerFragment for the tapped item. The
 * button comes from newInstance, and its header image is loaded asynchronously into the header
 * view. In onViewCreated, the titles, URLs and descriptions of the feed items are copied into
 * three lists, and the titles feed the list adapter.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.SimpleListAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class AudioPodcastFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.audio_podcast_listview) ListView mListView;

    private Button mButton;
    private List<String> mTitles = new ArrayList<>();
    private List<String> mUrls = new ArrayList<>();
    private List<String> mDescriptions = new ArrayList<>();

    public AudioPodcastFragment() {
        // empty constructor
    }

    /**
     * onViewCreated reads mButton, so this fragment must be created here with a button rather than
     * through the empty constructor.
     */
    public static AudioPodcastFragment newInstance(Button button) {
        AudioPodcastFragment instance = new AudioPodcastFragment();
        instance.mButton = button;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_podcast,
                container, false);
        mHeaderImageView = (ImageView) rootView.findViewById(R.id.audio_podcast_header);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding assigns mListView through AudioPodcastFragment_ViewBinding, so it must run
        // before the adapter is set below.
        ButterKnife.bind(this, view);
        loadImageAsync(mButton.headerImageUrl, mHeaderImageView);

        // The three lists are filled in step, so index i in each refers to the same feed item.
        // onItemClick depends on list position matching that index. A recreated view fills them
        // anew.
        mTitles.clear();
        mUrls.clear();
        mDescriptions.clear();
        for (FeedItem feed : mButton.feedItems) {
            mTitles.add(feed.title);
            mUrls.add(feed.itemUrl);
            mDescriptions.add(feed.description);
        }
        // The adapter shows mTitles, so list positions are indices into that list.
        SimpleListAdapter adapter = new SimpleListAdapter(getContext(), mTitles);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // AudioPlayerFragment reads "audio_url" to start its service; the title and description go
        // into the same bundle.
        bundle.putString("audio_url", mUrls.get(position));
        bundle.putString("audio_title", mTitles.get(position));
        bundle.putString("audio_description", mDescriptions.get(position));
        BaseFragment fragment = new AudioPlayerFragment();
        fragment.setArguments(bundle);
        fragment.show(getActivity(), "AudioPlayer");
    }
}
