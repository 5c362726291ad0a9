/*
 * Shows a header image and a list of feed titles for one Button, and opens VideoActivity for the
 * tapped item. onCreateView inflates the layout and finds the header view, onViewCreated binds the
 * list, starts the header load and builds two parallel lists from the feed items, and onItemClick
 * maps the tapped row back to its url through those lists.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.content.Intent;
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
import com.zalnetra.bulletinplusandroid.activity.VideoActivity;
import com.zalnetra.bulletinplusandroid.adapter.SimpleListAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the titles of the button's feed items. Tapping one plays that item's url in VideoActivity.
 */
public class VideoPodcastFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.video_podcast_listview) ListView mListView;

    /**
     * Set only by newInstance; onViewCreated reads its header url and feed items, so it must be
     * set before the view is created.
     */
    private Button mButton;
    private List<String> mTitles;
    private List<String> mUrls;

    /**
     * Leaves mButton null, so newInstance is the way to get a fragment that can build its view.
     */
    public VideoPodcastFragment() {
        // empty constructor
    }

    public static VideoPodcastFragment newInstance(Button button) {
        VideoPodcastFragment instance = new VideoPodcastFragment();
        instance.mButton = button;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_podcast,
                container, false);
        // Assigned here, before onViewCreated, because loadImageAsync there draws into this view.
        mHeaderImageView = (ImageView) rootView.findViewById(R.id.video_podcast_header);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds mListView, which must happen before the adapter and click listener are set on it
        // below.
        ButterKnife.bind(this, view);
        loadImageAsync(mButton.headerImageUrl, mHeaderImageView);

        // Rebuilt with each view, in step, so list position i is feed item i in both lists.
        mTitles = new ArrayList<>();
        mUrls = new ArrayList<>();
        for (FeedItem feed : mButton.feedItems) {
            mTitles.add(feed.title);
            mUrls.add(feed.itemUrl);
        }
        SimpleListAdapter adapter = new SimpleListAdapter(getContext(), mTitles);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mUrls directly, as the list has no header rows; for feed items [A,
        // B], tapping the second row sends B's itemUrl.
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        // "url_extra" is the key VideoActivity reads its video path from.
        intent.putExtra("url_extra", mUrls.get(position));
        startActivity(intent);
    }
}
