/*
 * Binds the six views of one announcement row into an AnnouncementAdapter.ViewHolder and clears
 * them again in unbind(). There is only the two-argument constructor, because a holder has no
 * window; the holder passes its own item view as the root. unbind() works once per binding object.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class AnnouncementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnnouncementAdapter.ViewHolder target;

  @UiThread
  public AnnouncementAdapter$ViewHolder_ViewBinding(AnnouncementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every view is required, so a row layout missing one of these ids fails at bind time.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    // icon_bg must be an ImageView, since the adapter draws its coloured circle drawable into it.
    target.mArtworkImageView = Utils.findRequiredViewAsType(source, R.id.artwork, "field 'mArtworkImageView'", ImageView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.icon_bg, "field 'mCircleImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", TextView.class);
    target.mReadTextView = Utils.findRequiredViewAsType(source, R.id.read, "field 'mReadTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, onBindViewHolder would fail on this holder, since it calls methods on these
    // fields.
    target.mImageView = null;
    target.mArtworkImageView = null;
    target.mCircleImageView = null;
    target.mTitleTextView = null;
    target.mDateTextView = null;
    target.mReadTextView = null;
  }
}
