package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.build.MediaDetailFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView list of announcements. Tapping a row opens its detail page, and a swiped row is
 * removed from this adapter only.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {
    private Fragment mContainerFragment;
    private Context mContext;
    private List<Announcement> mItems;
    private String mIconBackground;

    /**
     * iconBackground must already be in Color.parseColor form, such as "#RRGGBB".
     */
    public AnnouncementAdapter(Fragment containerFragment, List<Announcement> items, String iconBackground) {
        mContainerFragment = containerFragment;
        mContext = containerFragment.getContext();
        // A copy, so swiping rows away leaves the Button's own announcement list whole.
        mItems = new ArrayList<>(items);
        mIconBackground = iconBackground;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.icon)
        ImageView mImageView;
        @BindView(R.id.artwork)
        ImageView mArtworkImageView;
        @BindView(R.id.icon_bg)
        ImageView mCircleImageView;
        @BindView(R.id.title)
        TextView mTitleTextView;
        @BindView(R.id.date)
        TextView mDateTextView;
        @BindView(R.id.read)
        TextView mReadTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            mTitleTextView.setTypeface(FontUtils.getLightTypeface(mContext));
            mDateTextView.setTypeface(FontUtils.getLightTypeface(mContext));
            mReadTextView.setTypeface(FontUtils.getLightTypeface(mContext));
        }

        @Override
        public void onClick(View view) {
            // The same page MainFragment.navigateToAnnouncement opens. A row without a position (its
            // data is changing) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            MediaDetailFragment.newInstance(mItems.get(getAdapterPosition())).show(mContainerFragment.getActivity(), "Announce");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Announcement announcement = mItems.get(position);
        holder.mTitleTextView.setText(announcement.name);
        holder.mDateTextView.setText(announcement.date);
        GradientDrawable circleDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.circle).mutate();
        circleDrawable.setColor(Color.parseColor(mIconBackground));
        holder.mCircleImageView.setImageDrawable(circleDrawable);

        // As in GroupListAdapter: "icon" loads into the icon view, any other value into the
        // artwork view. Both visibilities are set because holders are recycled.
        if (announcement.iconType.equals("icon")) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mArtworkImageView.setVisibility(View.INVISIBLE);
            Picasso.with(mContext).load(announcement.icon).into(holder.mImageView);
        } else {
            holder.mImageView.setVisibility(View.INVISIBLE);
            holder.mArtworkImageView.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(announcement.icon).into(holder.mArtworkImageView);
        }

        if (PreferenceUtils.containReadAnnounce(mContext, announcement.announcementId)) {
            holder.mReadTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mReadTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The adapter's own list, so index i is the row at adapter position i.
     */
    public List<Announcement> getItems() {
        return mItems;
    }

    public void onSwiped(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }
}
