package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.contract.FragmentContract;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.util.WebViewUtils;

/**
 * Shows one blog post's HTML content, passed by BlogFragment under the "content" key.
 */
public class BlogDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blog_detail, container, false);
        WebView contentWebView = (WebView) rootView.findViewById(R.id.blog_detail_webview);
        // Arguments must be set, as BlogFragment does. A missing content shows an empty page.
        String content = getArguments().getString(FragmentContract.CONTENT_BUNDLE_KEY);
        WebViewUtils.loadWithCustomFont(contentWebView, content);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }
}
