package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.model.GalleryItem;
import com.zalnetra.bulletinplusandroid.model.SimpleLoadListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * Grid of gallery images. Each item's bitmap is loaded once, kept in its GalleryItem and reported
 * to the listener with the item's position.
 */
public class GalleryAdapter extends BaseAdapter {
    private Context mContext;
    private List<GalleryItem> mItems;
    private SimpleLoadListener mListener;
    /**
     * One slot per item, set when its load starts. Picasso holds targets only weakly, so without
     * these references a load could be dropped before its bitmap arrives.
     */
    private Target[] mTargets;

    public GalleryAdapter(Context context, List<GalleryItem> items, SimpleLoadListener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
        mTargets = new Target[items.size()];
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public GalleryItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.gallery_grid_item, parent, false);
        }
        ImageView imageView = (ImageView) rootView.findViewById(R.id.gallery_grid_imageview);
        GalleryItem galleryItem = mItems.get(position);
        // Null until loaded, which also clears a recycled view.
        imageView.setImageBitmap(galleryItem.getImage());

        if (mTargets[position] == null) {
            mTargets[position] = createTarget(galleryItem, position);
            Picasso.with(mContext).load(galleryItem.getUrl()).into(mTargets[position]);
        }
        return rootView;
    }

    private Target createTarget(final GalleryItem galleryItem, final int position) {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                galleryItem.setImage(bitmap);
                // The view that asked may show another item by now, so the grid is redrawn and
                // getView sets the bitmap on the view that holds this position.
                notifyDataSetChanged();
                mListener.onImageLoad(bitmap, position);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The cell stays empty and the load is not retried.
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }
}
