/*
 * The constructor looks up MainActivity's views in a root view, stores them in the activity's
 * fields and attaches the click listeners, and unbind() undoes all of it exactly once. The
 * one-argument constructor uses the window's decor view as that root. That view holds the whole
 * window, so binding must come after the activity's content view is set. The two view fields exist
 * only so unbind() can detach the listeners. Both listeners are DebouncingOnClickListener, so a
 * rapid double tap does not call onNotificationIconClicked twice.
 */
package com.zalnetra.bulletinplusandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

/**
 * Binds MainActivity's toolbar views and sends clicks on the toolbar layout and the app bar bell
 * to onNotificationIconClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131558540;

  private View view2131558543;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar, and puts the
    // quoted field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textview, "field 'mToolbarTitleTextView'", TextView.class);
    // The quoted string names the handler in the error raised if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.toolbar_layout, "method 'onNotificationIconClicked'");
    view2131558540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.appbar_notification_imageview, "method 'onNotificationIconClicked'");
    view2131558543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationIconClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitleTextView = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // classes.
    view2131558540.setOnClickListener(null);
    view2131558540 = null;
    view2131558543.setOnClickListener(null);
    view2131558543 = null;
  }
}
