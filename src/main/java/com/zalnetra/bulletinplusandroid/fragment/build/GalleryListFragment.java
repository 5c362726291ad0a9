/*
 * Lists the galleries of a Button in a vertical RecyclerView under a header image, and opens a
 * GalleryFragment tagged "gallery" for the tapped gallery. The button is kept only in a field set
 * by newInstance. The adapter and its click listener are built once and reattached on later view
 * creations.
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
import com.zalnetra.bulletinplusandroid.adapter.GalleryListAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.Gallery;

public class GalleryListFragment extends BaseFragment {
    // ButterKnife
    @BindView(R.id.gallery_recyclerview) RecyclerView mRecyclerView;

    // Member
    private Button mButton;

    private GalleryListAdapter adapter;

    // =====================================
    //  Life Cycle
    // =====================================

    public static GalleryListFragment newInstance(Button button) {
        GalleryListFragment fragment = new GalleryListFragment();
        fragment.mButton = button;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_list, container, false);
        // Header
        mHeaderImageView = (ImageView) view.findViewById(R.id.gallery_header_imageview);
        prepareOnCreateView(container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the early return, so mRecyclerView is set even when the view stays
        // empty.
        ButterKnife.bind(this, view);
        // A fragment recreated by the system has no button and stays empty, as the group list.
        if (mButton == null) return;

        // Load header
        loadImageAsync(mButton.headerImageUrl, mHeaderImageView);

        if (adapter == null) { //TODO: Methodize this propertly
            adapter = new GalleryListAdapter(getContext(), mButton.galleries, mButton.iconBackground); // TODO: Galleries
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(Gallery gallery) {
                    GalleryFragment galleryFragment = GalleryFragment.newInstance(gallery);
                    // GalleryDetailFragment looks this fragment up by the "gallery" tag to reach
                    // its adapter, so the two tags have to match.
                    galleryFragment.show(getActivity(), "gallery");
                }
            });
        }

        // A new layout manager on each view creation, since the RecyclerView is new each time and
        // a layout manager can serve only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Set on GalleryListAdapter in onViewCreated; it receives the Gallery of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClicked(Gallery gallery);
    }
}
