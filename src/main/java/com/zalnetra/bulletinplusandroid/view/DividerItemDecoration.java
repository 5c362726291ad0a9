/*
 * Reserves and paints divider lines in a RecyclerView using the drawable from the theme's
 * listDivider attribute. getItemOffsets pushes each row after the first down by the drawable's
 * intrinsic height. onDraw then fills exactly that gap above each visible row, spanning the list's
 * width inside its padding. Both methods test for an adapter position above 0, which also excludes
 * NO_POSITION (-1).
 */
package com.zalnetra.bulletinplusandroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the rows of a vertical list, above every row but the
 * first.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    public DividerItemDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // recycle returns the TypedArray to the system pool; the drawable already read stays
        // usable.
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn in the space getItemOffsets leaves above the row.
            if (parent.getChildAdapterPosition(child) > 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child with top 200, top margin 8 and a divider 2 pixels high gets a
                // divider from 190 to 192.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, mDivider.getIntrinsicHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }
}
