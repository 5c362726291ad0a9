/*
 * Lists the titles of a button's feeds and opens BlogDetailFragment with the content of the tapped
 * entry. onCreateView fills blogItems and a title list side by side, so a list position indexes
 * both. Each title is logged at debug level as it is added.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.SimpleListAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.model.BlogItem;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.FeedItem;

import java.util.ArrayList;

import timber.log.Timber;

public class BlogFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the entries in the same order as the adapter's titles, so onItemClick can index it by
     * list position.
     */
    private ArrayList<BlogItem> blogItems;
    private Button mButton;

    public BlogFragment() {
        // Required empty public constructor
    }

    public static BlogFragment newInstance(Button button) {
        BlogFragment instance = new BlogFragment();
        instance.mButton = button;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blog,
                container, false);
        ListView blogListView = (ListView) rootView.findViewById(R.id.blog_listview);

        Timber.d("BlogFragment.onCreateView");
        ArrayList<String> titles = new ArrayList<>();
        // Rebuilt on every view creation together with titles, so the two never drift apart.
        blogItems = new ArrayList<>();
        for (FeedItem feedItem: mButton.feeds) {
            blogItems.add(new BlogItem(feedItem.title, feedItem.date, feedItem.content));
            titles.add(feedItem.title);
            Timber.d("Add %s", feedItem.title);
        }

        // The adapter receives only titles; title, date and content for each row are kept in
        // blogItems.
        SimpleListAdapter adapter = new SimpleListAdapter(getContext(), titles);
        blogListView.setAdapter(adapter);
        blogListView.setOnItemClickListener(this);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index, which matches the blogItems index because both lists were
        // filled in one loop.
        final BlogItem selectedItem = blogItems.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("content", selectedItem.getContent());
        BaseFragment fragment = new BlogDetailFragment();
        fragment.setArguments(bundle);
        fragment.show(getActivity(), "BlogDetail");
    }
}
