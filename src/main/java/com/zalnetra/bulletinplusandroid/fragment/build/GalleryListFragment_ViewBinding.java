/*
 * Binds the RecyclerView field of a GalleryListFragment to the view with the gallery_recyclerview
 * id in the given root, and throws if that view is missing or not a RecyclerView. unbind clears
 * both the field and its own target, so a second call throws IllegalStateException.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class GalleryListFragment_ViewBinding implements Unbinder {
  private GalleryListFragment target;

  @UiThread
  public GalleryListFragment_ViewBinding(GalleryListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
