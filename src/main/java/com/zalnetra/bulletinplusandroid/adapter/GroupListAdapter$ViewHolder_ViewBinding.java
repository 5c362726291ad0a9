/*
 * Connects a group row holder to its views. The constructor finds the icon, artwork, circle, title
 * and read views by id in the row and stores them in the holder, and unbind clears them. Every
 * lookup is optional, so an id the layout lacks leaves its field null.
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

public class GroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.ViewHolder target;

  @UiThread
  public GroupListAdapter$ViewHolder_ViewBinding(GroupListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findOptionalViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    target.mArtworkImageView = Utils.findOptionalViewAsType(source, R.id.artwork, "field 'mArtworkImageView'", ImageView.class);
    target.mCircleImageView = Utils.findOptionalViewAsType(source, R.id.icon_bg, "field 'mCircleImageView'", ImageView.class);
    target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    // The read view is optional like the rest; the holder checks it for null before setting its
    // font.
    target.mReadTextView = Utils.findOptionalViewAsType(source, R.id.read, "field 'mReadTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mArtworkImageView = null;
    target.mCircleImageView = null;
    target.mTitleTextView = null;
    target.mReadTextView = null;
  }
}
