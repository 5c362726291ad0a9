/*
 * Feeds gallery entries to a RecyclerView. Each row shows the entry's title and its image over a
 * circle, tinted with one colour that all rows share. The image goes into either an icon view or
 * an artwork view, depending on the entry's icon type. Taps pass the tapped Gallery item to a
 * listener set through setOnItemClickListener. Holders are reused, so onBindViewHolder sets every
 * view it touches on each bind.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.build.GalleryListFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Gallery;
import com.zalnetra.bulletinplusandroid.util.ColorUtils;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.ViewHolder> {
    private Context mContext;
    private List<Gallery> mItems;
    /**
     * Null until setOnItemClickListener is called; it can be set or replaced at any time because
     * onClick reads it on each tap.
     */
    private GalleryListFragment.OnItemClickListener mClickListener;
    /**
     * Colour string after addSharpToColorCode. Color.parseColor reads it on every bind, so it must
     * parse, or each bind throws IllegalArgumentException.
     */
    private String mIconBackground;

    public GalleryListAdapter(Context context, List<Gallery> items, String iconBackground) {
        mContext = context;
        mItems = items;
        mIconBackground = ColorUtils.addSharpToColorCode(iconBackground);
    }

    /**
     * Inner rather than static, so that it can reach mContext, mItems and mClickListener of the
     * adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.icon)
        ImageView mImageView;
        @Nullable
        @BindView(R.id.artwork)
        ImageView mArtworkImageView;
        @Nullable
        @BindView(R.id.icon_bg)
        ImageView mCircleImageView;
        @Nullable
        @BindView(R.id.title)
        TextView mTitleTextView;
        @Nullable
        @BindView(R.id.read)
        TextView mReadTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind fills the @BindView fields through
            // GalleryListAdapter$ViewHolder_ViewBinding, which looks up each view by id.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            // The title view is used without a null check, so the row layout must contain the
            // title id; the read view may be absent.
            mTitleTextView.setTypeface(FontUtils.getLightTypeface(mContext));
            if (mReadTextView != null) {
                mReadTextView.setTypeface(FontUtils.getLightTypeface(mContext));
            }
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored.
            // A row without a position (its data is changing) is ignored too.
            if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                mClickListener.onItemClicked(mItems.get(getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached;
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTitleTextView.setText(mItems.get(position).title);
        // mutate gives this row its own drawable state, so setting its colour does not tint the
        // shared circle resource that other rows use.
        GradientDrawable circleDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.circle).mutate();
        circleDrawable.setColor(Color.parseColor(mIconBackground));
        holder.mCircleImageView.setImageDrawable(circleDrawable);



        // Items whose iconType is "icon" load into the icon view. Any other value loads into the
        // artwork view. Only that view shows, so a recycled holder hides the other one.
        if (mItems.get(position).iconType.equals("icon")) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mArtworkImageView.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(mItems.get(position).icon).into(holder.mImageView);
        }
        else {
            holder.mImageView.setVisibility(View.INVISIBLE);
            holder.mArtworkImageView.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(mItems.get(position).icon).into(holder.mArtworkImageView);
        }

    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so items added to or removed from mItems count only after the
        // adapter is notified.
        return mItems.size();
    }

    public void setOnItemClickListener(GalleryListFragment.OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

}
