/*
 * ButterKnife.bind in AboutFragment.onViewCreated creates this binding, with the inflated fragment
 * view as source. Both ids must be TextViews in that view, or the constructor throws. There is no
 * decor-view constructor, since a fragment has no window of its own.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

/**
 * Binds the two TextViews of an AboutFragment view; unbind() clears them once.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.about_title_textview, "field 'mTitleTextView'", TextView.class);
    target.mAboutTextView = Utils.findRequiredViewAsType(source, R.id.about_textview, "field 'mAboutTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mAboutTextView = null;
  }
}
