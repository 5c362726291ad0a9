/*
 * Binds a ContactFragment's six text views from an inflated layout and routes clicks on the email,
 * phone, website and directions views to the fragment's handler methods. The constructor fills the
 * target's fields and also keeps each clickable view in its own field so that unbind can later
 * detach the listeners. Construction must come before unbind, and unbind can succeed only once,
 * because it clears target first and refuses to run when target is already null.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Holds the email view so unbind can remove its listener; the three fields below do the same for
   * the phone, website and directions views.
   */
  private View view2131558578;

  private View view2131558579;

  private View view2131558580;

  private View view2131558581;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.contact_title_textiview, "field 'mTitleTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.church_address_textview, "field 'mAddressTextView'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both bindings
    // so a missing id reports which ones failed.
    view = Utils.findRequiredView(source, R.id.church_email_textview, "field 'mEmailTextView' and method 'onEmailClicked'");
    target.mEmailTextView = Utils.castView(view, R.id.church_email_textview, "field 'mEmailTextView'", TextView.class);
    view2131558578 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap calls onEmailClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.church_phone_textview, "field 'mPhoneTextView' and method 'onPhoneClicked'");
    target.mPhoneTextView = Utils.castView(view, R.id.church_phone_textview, "field 'mPhoneTextView'", TextView.class);
    view2131558579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.church_website_textview, "field 'mWebsiteTextView' and method 'onWebsiteLinkClicked'");
    target.mWebsiteTextView = Utils.castView(view, R.id.church_website_textview, "field 'mWebsiteTextView'", TextView.class);
    view2131558580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.church_get_direction_textview, "field 'mDirectionTextView' and method 'onGetDirectionClicked'");
    target.mDirectionTextView = Utils.castView(view, R.id.church_get_direction_textview, "field 'mDirectionTextView'", TextView.class);
    view2131558581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetDirectionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // Checking before clearing makes a second unbind fail with a clear message instead of a
    // NullPointerException on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mAddressTextView = null;
    target.mEmailTextView = null;
    target.mPhoneTextView = null;
    target.mWebsiteTextView = null;
    target.mDirectionTextView = null;

    // The anonymous listeners capture the fragment, so removing them lets the fragment be released
    // even if these views outlive it.
    view2131558578.setOnClickListener(null);
    view2131558578 = null;
    view2131558579.setOnClickListener(null);
    view2131558579 = null;
    view2131558580.setOnClickListener(null);
    view2131558580 = null;
    view2131558581.setOnClickListener(null);
    view2131558581 = null;
  }
}
