/*
 * Assigns BibleFragment's list view from the inflated layout and clears it on unbind. Unbinding
 * drops the target, so calling unbind a second time throws IllegalStateException.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class BibleFragment_ViewBinding implements Unbinder {
  private BibleFragment target;

  @UiThread
  public BibleFragment_ViewBinding(BibleFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised if the view is missing or not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.bible_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BibleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
