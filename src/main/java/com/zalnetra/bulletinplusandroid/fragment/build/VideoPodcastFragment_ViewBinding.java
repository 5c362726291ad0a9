/*
 * Binds the list view in a VideoPodcastFragment's layout to its mListView field, and fails if the
 * view is missing or is not a ListView. unbind clears that field and the stored target, so a
 * second unbind call throws.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class VideoPodcastFragment_ViewBinding implements Unbinder {
  private VideoPodcastFragment target;

  @UiThread
  public VideoPodcastFragment_ViewBinding(VideoPodcastFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.video_podcast_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPodcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
