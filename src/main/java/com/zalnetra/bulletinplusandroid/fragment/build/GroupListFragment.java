/*
 * Displays the child buttons of the button handed to newInstance as a vertical list under a header
 * image, and opens a new screen for whichever child is tapped. The factory stores the button
 * directly on the field. onCreateView inflates the layout and picks up the inherited header image
 * view. onViewCreated then binds views, starts the header image load and attaches the adapter. A
 * tap travels from GroupListAdapter through OnItemClickListener to FragmentFactory, which picks
 * the fragment for the tapped button, and that fragment is shown under the button's name.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.GroupListAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;

/**
 * Shows the child buttons of a group button as a list.
 */
public class GroupListFragment extends BaseFragment {
    /**
     * Set only by newInstance; when it is null, onViewCreated leaves both the header and the list
     * empty.
     */
    private Button mButton; // which button is clicked

    @BindView(R.id.group_recyclerview) RecyclerView mRecyclerView;
    /**
     * Built once and kept for the fragment's lifetime, so a recreated view reuses the same adapter
     * and listener instead of building new ones.
     */
    private GroupListAdapter mAdapter;

    public static GroupListFragment newInstance(Button button) {
        GroupListFragment fragment = new GroupListFragment();
        fragment.mButton = button;
        return fragment;
    }

    /**
     * The adapter calls this with the child button that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClicked(Button button);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group, container, false);
        // Assigned here because onViewCreated later hands this inherited field to loadImageAsync.
        mHeaderImageView = (ImageView) rootView.findViewById(R.id.group_header_imageview);
        prepareOnCreateView(container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before mRecyclerView is touched below, or the field is still null.
        ButterKnife.bind(this, view);

        if (mButton != null) {
            loadImageAsync(mButton.headerImageUrl, mHeaderImageView);

            // render the list
            if (mAdapter == null) {
                // The adapter gets the child list and a shared icon background taken from the
                // parent button.
                mAdapter = new GroupListAdapter(getContext(), mButton.buttons, mButton.iconBackground);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClicked(Button button) {
                        BaseFragment fragment = FragmentFactory.createFragment(button);
                        fragment.show(getActivity(), button.name);
                    }
                });
            }

            // A new layout manager is made for every view because each recreated view has its own
            // RecyclerView, and a layout manager can be attached to only one RecyclerView at a
            // time.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
