/*
 * Assigns BibleReadingPlanFragment's list view from the inflated layout and clears it on unbind.
 * The first unbind forgets the target, so any later unbind throws IllegalStateException.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class BibleReadingPlanFragment_ViewBinding implements Unbinder {
  private BibleReadingPlanFragment target;

  @UiThread
  public BibleReadingPlanFragment_ViewBinding(BibleReadingPlanFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when the id does not resolve to a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.bible_reading_plan_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BibleReadingPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
