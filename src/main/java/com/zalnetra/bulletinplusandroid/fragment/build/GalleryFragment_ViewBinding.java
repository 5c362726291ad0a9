/*
 * Attaches a GalleryFragment to its layout. The constructor finds the grid view and the title text
 * view in the root view by id and assigns them to the fragment's fields. unbind() sets both fields
 * to null. Binding needs the UI thread and an already inflated source view.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

/**
 * Binds mGridView and mTitleTextView of GalleryFragment. unbind clears them and may run only once.
 */
public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gallery_gridview, "field 'mGridView'", GridView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.gallery_title_textview, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // A null target marks an unbind that has already run, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mTitleTextView = null;
  }
}
