/*
 * Fills the fragment's four view fields — player, title, WebView body and action button — from the
 * inflated view when ButterKnife.bind runs, and sets them back to null on unbind.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MediaDetailFragment_ViewBinding implements Unbinder {
  private MediaDetailFragment target;

  @UiThread
  public MediaDetailFragment_ViewBinding(MediaDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has a different view type, so a
    // layout change that drops a view fails right at bind time.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.header_videoplayer, "field 'mPlayer'", JCVideoPlayerStandard.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.media_title_textview, "field 'mTitleTextView'", TextView.class);
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.media_content_webview, "field 'mContentWebView'", WebView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.media_action_button, "field 'mActionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaDetailFragment target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.mTitleTextView = null;
    target.mContentWebView = null;
    target.mActionButton = null;
  }
}
