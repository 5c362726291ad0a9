/*
 * Binds MainFragment's six view fields by looking each id up under a given root view, with a check
 * that the view exists and has the expected type. unbind then sets all six fields back to null and
 * can run only once.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.view.NonSwipeableViewPager;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLeftNotificationImageView = Utils.findRequiredViewAsType(source, R.id.notification_imageview, "field 'mLeftNotificationImageView'", ImageView.class);
    target.mCenterNotificationImageView = Utils.findRequiredViewAsType(source, R.id.notification_center_imageview, "field 'mCenterNotificationImageView'", ImageView.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textview, "field 'mToolbarTitleTextView'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mNonSwipeableViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mNonSwipeableViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLeftNotificationImageView = null;
    target.mCenterNotificationImageView = null;
    target.mToolbarTitleTextView = null;
    target.mTablayout = null;
    target.mNonSwipeableViewPager = null;
  }
}
