/*
 * Shows the button's book names in a list, and a tap opens ChapterListFragment for the chosen
 * book. The adapter is built in onViewCreated and kept so that onItemClick can read names back
 * from it.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.SimpleListAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;

public class BibleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.bible_listview) ListView mListView;

    private SimpleListAdapter mSimpleListAdapter;
    private Button mButton;

    public BibleFragment() {
        // empty constructor
    }

    /**
     * The button is kept in a plain field that onViewCreated dereferences, so instances must come
     * from here.
     */
    public static BibleFragment newInstance(Button button) {
        BibleFragment instance = new BibleFragment();
        instance.mButton = button;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bible,
                container, false);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Kept in a field because onItemClick looks up the tapped name through this adapter.
        mSimpleListAdapter = new SimpleListAdapter(getContext(), mButton.books);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mSimpleListAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String bookName = mSimpleListAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // ChapterListFragment reads "book" in onCreateView, with "" as its default.
        bundle.putString("book", bookName);
        BaseFragment fragment = new ChapterListFragment();
        fragment.setArguments(bundle);
        fragment.show(getActivity(), "Chapter");
    }
}
