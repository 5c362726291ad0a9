/*
 * Binds a ReadFragment's layout views to its fields and sends clicks on the pause, plus and minus
 * buttons to the fragment's handlers. The constructor looks up each view in the given root and
 * fails if a required one is missing. It keeps the clickable views so that unbind can later detach
 * their listeners and clear the fragment's fields. unbind may run only once; a second call throws.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class ReadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReadFragment target;

  private View view2131296294;

  private View view2131296446;

  private View view2131296420;

  @UiThread
  public ReadFragment_ViewBinding(final ReadFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each lookup's description names the field or method
    // that needs the view, and Butter Knife puts that text in its error when the view is absent.
    View view;
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.chapter_content_textview, "field 'mContentTextView'", TextView.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.audio_play_button, "field 'mPlayButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.audio_pause_button, "field 'mPauseButton' and method 'onPauseClicked'");
    target.mPauseButton = Utils.castView(view, R.id.audio_pause_button, "field 'mPauseButton'", ImageView.class);
    view2131296294 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onPauseClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_plus_button, "method 'onPlusClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_minus_button, "method 'onMinusClicked'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTextView = null;
    target.mPlayButton = null;
    target.mPauseButton = null;

    // Removing the listeners means the views no longer reference the fragment through these
    // anonymous classes.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
