/*
 * Loads the chapter names of the book named in the "book" argument and shows them in a list. A
 * LoaderManager runs ChapterListLoader, and the refresh spinner stays on until onLoadFinished puts
 * the result into a new adapter. A swipe restarts the loader with the same book, and a tap opens
 * ReadFragment with the chosen chapter under "chapter".
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.SimpleListAdapter;
import com.zalnetra.bulletinplusandroid.async.ChapterListLoader;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;

import java.util.ArrayList;

public class ChapterListFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<ArrayList<String>>, AdapterView.OnItemClickListener {
    /**
     * Identifies this fragment's loader to its LoaderManager. initLoader and restartLoader must
     * use the same id so a refresh replaces the same loader.
     */
    private static final int CHAPTER_LIST_LOADER_ID = 654;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String bookName;
    private ListView chapterListView;
    private SimpleListAdapter adapter;

    public ChapterListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initLoader, because onCreateLoader reads bookName when the loader is
        // first created.
        bookName = getArguments().getString("book", "");
        View rootView = inflater.inflate(R.layout.fragment_chapter_list, container, false);
        chapterListView = (ListView) rootView.findViewById(R.id.chapter_listview);
        chapterListView.setOnItemClickListener(this);
        // initLoader creates the loader through onCreateLoader only if none with this id exists
        // yet; otherwise the existing loader is reused.
        getLoaderManager().initLoader(CHAPTER_LIST_LOADER_ID, null, this);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.chapter_swipe_refresh);
        // Posting defers the spinner until the layout has been attached and measured, and
        // onLoadFinished turns it off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // restartLoader discards the current loader and builds a new one through
                // onCreateLoader, again for bookName.
                getLoaderManager().restartLoader(CHAPTER_LIST_LOADER_ID, null, ChapterListFragment.this);
            }
        });

        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public Loader<ArrayList<String>> onCreateLoader(int id, Bundle args) {
        return new ChapterListLoader(getActivity(), bookName);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<String>> loader, ArrayList<String> data) {
        // Each result gets a fresh adapter, replacing the previous one and its data.
        adapter = new SimpleListAdapter(getContext(), data);
        chapterListView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<String>> loader) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter stays null until the first load finishes, and taps made before then are ignored.
        if (adapter != null) {
            String chapter = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("chapter", chapter);
            BaseFragment chapterFragment = new ReadFragment();
            chapterFragment.setArguments(bundle);
            chapterFragment.show(getActivity(), "Read");
        }
    }


}
