/*
 * Assigns AudioPodcastFragment's list view field from the inflated layout and clears it again on
 * unbind. The target is dropped on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class AudioPodcastFragment_ViewBinding implements Unbinder {
  private AudioPodcastFragment target;

  @UiThread
  public AudioPodcastFragment_ViewBinding(AudioPodcastFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when the view with this id is absent or is not
    // a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.audio_podcast_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPodcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
