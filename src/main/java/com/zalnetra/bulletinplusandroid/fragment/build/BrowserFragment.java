package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.util.WebViewUtils;

/**
 * Shows one web page. Back and Up walk its history before leaving the fragment.
 */
public class BrowserFragment extends BaseFragment {
    /**
     * Set only through newInstance, here or in a subclass. The page is loaded again each time the
     * view is created.
     */
    protected String mUrl;

    private WebView mWebView;

    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        fragment.mUrl = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browser, container, false);
        mWebView = (WebView) rootView.findViewById(R.id.browser_webview);
        WebViewUtils.prepareWebView(mWebView);
        mWebView.loadUrl(mUrl);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    /**
     * The three methods below use the web view, so call them only once the view has been created.
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public WebView getWebView() {
        return mWebView;
    }
}
