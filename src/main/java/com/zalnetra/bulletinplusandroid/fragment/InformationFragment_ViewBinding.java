/*
 * Connects an InformationFragment to its inflated layout. The constructor looks up three text
 * views by id in the root view and writes them straight into the fragment's fields. unbind() later
 * sets those fields to null so the fragment stops holding the views. Binding must run on the UI
 * thread, after the layout has been inflated.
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
 * Binds the three TextViews of an InformationFragment view; unbind() clears them once.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if source lacks the id or the view found there
    // is not a TextView.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.information_title_textiview, "field 'mTitleTextView'", TextView.class);
    target.mServiceTimesTextView = Utils.findRequiredViewAsType(source, R.id.times_textview, "field 'mServiceTimesTextView'", TextView.class);
    target.mPastorNameTextView = Utils.findRequiredViewAsType(source, R.id.pastor_name_textview, "field 'mPastorNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // Target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mServiceTimesTextView = null;
    target.mPastorNameTextView = null;
  }
}
