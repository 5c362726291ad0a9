/*
 * Shows one gallery's images in a grid under its title, and opens GalleryDetailFragment at the
 * tapped position. newInstance keeps the Gallery in a field. onViewCreated builds a GalleryAdapter
 * of GalleryItems from the gallery's image files once, and reattaches that adapter when the view
 * is recreated. The adapter is given this fragment as its SimpleLoadListener; onImageLoad copies
 * each loaded bitmap into the open detail fragment by index, while GalleryDetailFragment reads
 * this adapter through getAdapter when it builds its pages.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.GalleryAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.model.GalleryItem;
import com.zalnetra.bulletinplusandroid.model.SimpleLoadListener;
import com.zalnetra.bulletinplusandroid.retrofit.model.Gallery;
import com.zalnetra.bulletinplusandroid.retrofit.model.Image;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.FragmentUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment implements AdapterView.OnItemClickListener, SimpleLoadListener {
    // Member
    private Gallery mGallery;

    // View
    @BindView(R.id.gallery_gridview) GridView mGridView;
    @BindView(R.id.gallery_title_textview) TextView mTitleTextView;

    private GalleryAdapter mAdapter;
    private GalleryDetailFragment mGalleryDetailFragment;

    // =====================================
    //  LifeCycle
    // =====================================

    public static GalleryFragment newInstance(@NonNull Gallery gallery) {
        GalleryFragment fragment = new GalleryFragment();
        // The gallery is kept only in this field, so a fragment recreated by the system has none.
        fragment.mGallery = gallery;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment manager does not call this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Set before the null check, so even an empty recreated fragment shows the church name and
        // the light font.
        FragmentUtils.setTitle(this, PreferenceUtils.getChurchName(getActivity()));
        mTitleTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
        // A fragment recreated by the system has no gallery and stays empty.
        if (mGallery == null) return;
        mTitleTextView.setText(mGallery.title);

        // mAdapter lives on with the fragment when only its view is destroyed, so a new view gets
        // the existing adapter instead of a rebuilt one.
        if (mAdapter == null) {
            initImageGallery();
        } else {
            mGridView.setAdapter(mAdapter);
        }

        // Set on each view creation, since each view brings a new GridView.
        mGridView.setOnItemClickListener(this);
    }

    private void initImageGallery() {
        List<GalleryItem> galleryItemList = new ArrayList<GalleryItem>();
        // One item per image, in the gallery's order; mGallery.images has to be non-null for this
        // loop.
        for (Image image : mGallery.images) {
            GalleryItem galleryItem = new GalleryItem(null, image.file);
            galleryItemList.add(galleryItem);
        }

        mAdapter = new GalleryAdapter(getContext(), galleryItemList, this);
        mGridView.setAdapter(mAdapter);
    }

    // =====================================
    //  OnItemClickListener
    // =====================================

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap creates a new detail fragment, and the field keeps only the latest for
        // onImageLoad. Example: tapping the third cell stores position 2, and the detail pager
        // opens on that page.
        mGalleryDetailFragment = new GalleryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        mGalleryDetailFragment.setArguments(bundle);
        mGalleryDetailFragment.show(getActivity(), "GalleryDetail");
    }

    // =====================================
    //  Getter
    // =====================================

    public GalleryAdapter getAdapter() {
        // Null until initImageGallery has run.
        return mAdapter;
    }

    // =====================================
    //  SimpleLoadListener
    // =====================================

    @Override
    public void onImageLoad(Bitmap bitmap, int index) {
        // A detail fragment without its view yet reads the loaded bitmaps from mAdapter itself.
        if (mGalleryDetailFragment != null && mGalleryDetailFragment.getDetailAdapter() != null) {
            // set replaces in place, so index has to be below the list's size;
            // notifyDataSetChanged lets the pager redraw with the new bitmap.
            mGalleryDetailFragment.getDetailAdapter().getBitmaps().set(index, bitmap);
            mGalleryDetailFragment.getDetailAdapter().notifyDataSetChanged();
        }
    }
}
