package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnetra.bulletinplusandroid.R;

import java.util.ArrayList;

/**
 * One page per bitmap. A null bitmap is an image not loaded yet and shows an empty page.
 */
public class GalleryDetailAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<Bitmap> mBitmaps;

    public GalleryDetailAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        mContext = context;
        mBitmaps = bitmaps;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.gallery_detail_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.gallery_detail_imageview);
        imageView.setImageBitmap(mBitmaps.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mBitmaps.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on notifyDataSetChanged, so a bitmap set into the list later shows up.
        return POSITION_NONE;
    }

    /**
     * The list itself, not a copy, so a bitmap set here is shown after notifyDataSetChanged.
     */
    public ArrayList<Bitmap> getBitmaps() {
        return mBitmaps;
    }
}
