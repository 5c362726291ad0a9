/*
 * Fills the fragment's WebView field from the inflated view when ButterKnife.bind runs, and clears
 * it on unbind.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetra.bulletinplusandroid.R;

public class PdfReaderFragment_ViewBinding implements Unbinder {
  private PdfReaderFragment target;

  @UiThread
  public PdfReaderFragment_ViewBinding(PdfReaderFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pdf_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfReaderFragment target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
