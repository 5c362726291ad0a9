/*
 * Binds the pager and indicator fields of a ChurchInfoFragment to views in the given root, looked
 * up by id and checked for type. findRequiredViewAsType throws when a view is missing or of the
 * wrong type, naming the field in its message.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

import me.relex.circleindicator.CircleIndicator;

public class ChurchInfoFragment_ViewBinding implements Unbinder {
  private ChurchInfoFragment target;

  @UiThread
  public ChurchInfoFragment_ViewBinding(ChurchInfoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.information_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChurchInfoFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
  }
}
