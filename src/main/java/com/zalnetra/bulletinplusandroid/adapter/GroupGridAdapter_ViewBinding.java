/*
 * Connects the grid adapter's view fields to one inflated cell. The constructor finds the icon,
 * artwork, circle and title views by id, and unbind sets them back to null. Lookups are optional,
 * so an id missing from the cell leaves its field null.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

import me.grantland.widget.AutofitTextView;

public class GroupGridAdapter_ViewBinding implements Unbinder {
  private GroupGridAdapter target;

  @UiThread
  public GroupGridAdapter_ViewBinding(GroupGridAdapter target, View source) {
    this.target = target;

    target.mImageView = Utils.findOptionalViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    target.mArtworkImageView = Utils.findOptionalViewAsType(source, R.id.artwork, "field 'mArtworkImageView'", ImageView.class);
    target.mCircleImageView = Utils.findOptionalViewAsType(source, R.id.icon_bg, "field 'mCircleImageView'", ImageView.class);
    // The title lookup is typed as AutofitTextView, so the cell's title view must be one for the
    // lookup to succeed.
    target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleTextView'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGridAdapter target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mArtworkImageView = null;
    target.mCircleImageView = null;
    target.mTitleTextView = null;
  }
}
