/*
 * Displays a PDF by loading the file's address into a WebView through the Google Docs embedded
 * viewer. Each newInstance overload stores either a Button or an Announcement. onViewCreated binds
 * the WebView, prepares it and loads the viewer for whichever source has a file. With no source or
 * no file, the WebView stays blank.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.util.WebViewUtils;

/**
 * Shows a PDF file through the Google Docs viewer.
 */
public class PdfReaderFragment extends BaseFragment {
    /**
     * Set by the button overload of newInstance; null when the fragment shows an announcement.
     */
    private Button mButton;
    private Announcement mAnnouncement;

    @BindView(R.id.pdf_web_view) WebView mWebView;

    public static PdfReaderFragment newInstance(Button button) {
        PdfReaderFragment fragment = new PdfReaderFragment();
        fragment.mButton =  button;
        return fragment;
    }

    public static PdfReaderFragment newInstance(Announcement announcement) {
        PdfReaderFragment fragment = new PdfReaderFragment();
        fragment.mAnnouncement =  announcement;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pdf_reader, container, false);
        prepareOnCreateView(container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before prepareWebView, which works on mWebView.
        ButterKnife.bind(this, view);

        // configure web view
        WebViewUtils.prepareWebView(mWebView);

        if (mButton != null && mButton.file != null) {
            // The file value is appended as given after the "url=" parameter of the viewer
            // address.
            String url = "https://docs.google.com/gview?embedded=true&url=" + mButton.file;
            mWebView.loadUrl(url);
        }

        // If both sources had files, this load would replace the button's.
        if (mAnnouncement != null && mAnnouncement.file != null) {
            String url = "https://docs.google.com/gview?embedded=true&url=" + mAnnouncement.file;
            mWebView.loadUrl(url);
        }

    }
}
