package com.zalnetra.bulletinplusandroid.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    /**
     * Turns on JavaScript and DOM storage. With a WebViewClient set, tapped links load inside this
     * web view instead of opening a browser app.
     */
    public static void prepareWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shows the html in the app's light font. The font is read from the assets, which is why the
     * base url is the asset folder. A null html shows an empty page.
     */
    public static void loadWithCustomFont(WebView webView, String html) {
        String page = "<html><head><style type=\"text/css\">"
                + "@font-face {font-family: CustomFont; src: url('file:///android_asset/gothamrnd-light.ttf');}"
                + "body {font-family: CustomFont;}"
                + "</style></head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "UTF-8", null);
    }
}
