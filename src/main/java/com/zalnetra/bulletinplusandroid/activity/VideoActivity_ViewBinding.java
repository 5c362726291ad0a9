/*
 * The constructor fills both fields from a root view; by default that root is the window's decor
 * view, so the content view must be set first. unbind() nulls both fields and can run only once.
 */
package com.zalnetra.bulletinplusandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

/**
 * Fills VideoActivity's two lateinit fields. A missing view or one of the wrong type throws.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_loading_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // target was cleared by the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mProgressBar = null;
  }
}
