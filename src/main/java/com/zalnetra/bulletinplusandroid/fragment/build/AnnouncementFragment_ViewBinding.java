/*
 * Connects AnnouncementFragment's video player, hint text and recycler fields to views in the
 * given root when ButterKnife.bind runs, and clears them again on unbind.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class AnnouncementFragment_ViewBinding implements Unbinder {
  private AnnouncementFragment target;

  @UiThread
  public AnnouncementFragment_ViewBinding(AnnouncementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.header_videoplayer, "field 'mPlayer'", JCVideoPlayerStandard.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.announce_hint_textview, "field 'mHintTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.announce_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.mHintTextView = null;
    target.mRecyclerView = null;
  }
}
