/*
 * Shows buttons as grid cells. Each cell gets the button name in an auto-sizing title, an icon or
 * artwork image loaded by Picasso, and a circle tinted with the given colour. Title colour and
 * whether titles show both come from constructor strings. The view fields belong to the adapter
 * itself, so each getView rebinds them to the newly inflated cell before filling it.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class GroupGridAdapter extends ArrayAdapter<Button> {

    /**
     * Shared by all cells; after any getView call these fields point at the views of the last
     * inflated cell.
     */
    @Nullable
    @BindView(R.id.icon)
    ImageView mImageView;
    @BindView(R.id.artwork)
    @Nullable
    ImageView mArtworkImageView;
    @BindView(R.id.icon_bg)
    @Nullable
    ImageView mCircleImageView;
    @Nullable
    @BindView(R.id.title)
    AutofitTextView mTitleTextView;

    private Context mContext;
    private List<Button> mItems;
    /**
     * Passed straight to Color.parseColor, so it must already be in a form parseColor accepts,
     * such as "#RRGGBB".
     */
    private String mIconBackground;
    /**
     * The value "0" hides the titles; any other value leaves them visible.
     */
    private String mShowTitles;
    private String mTitleColor;

    public GroupGridAdapter(@NonNull Context context, List<Button> items, String iconBackground, String showTitles, String titleColor) {
        super(context, R.layout.group_grid_item);
        mContext = context;
        mItems = items;
        mIconBackground = iconBackground;
        mShowTitles = showTitles;
        mTitleColor = titleColor;
    }

    @Override
    public @NonNull View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A fresh cell is inflated on every call, so the title visibility set below never carries
        // over to another cell.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.group_grid_item, parent, false);

        ButterKnife.bind(this, rootView);

        String title = mItems.get(position).name;
        // Names over 20 characters get a 12sp minimum, which lets the autofit view shrink them
        // further, while shorter names stop shrinking at 16sp; a 25-character name can drop to
        // 12sp.
        if (title.length() > 20) {
            mTitleTextView.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTitleTextView.setText(title);
        } else {
            mTitleTextView.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTitleTextView.setText(title);
        }

        mTitleTextView.setTextColor(Color.parseColor(mTitleColor));
        mTitleTextView.setTypeface(FontUtils.getLightTypeface(mContext));

        GradientDrawable circleDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.circle).mutate();
        circleDrawable.setColor(Color.parseColor(mIconBackground));
        mCircleImageView.setImageDrawable(circleDrawable);

        // Visibility is not switched here: the image goes into whichever view matches the type,
        // and the other view keeps its layout state. The equals test is exact, so "Icon" loads
        // into the artwork view.
        if (mItems.get(position).iconType.equals("icon")) {
            Picasso.with(mContext).load(mItems.get(position).buttonIcon).into(mImageView);
        } else {
            Picasso.with(mContext).load(mItems.get(position).buttonIcon).into(mArtworkImageView);
        }

        if (mShowTitles.equals("0")) {
            mTitleTextView.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    @Override
    public @Nullable Button getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
