/*
 * Inflates the stub layout and sets its one text view to the app's light typeface. It then runs
 * BaseFragment's shared setup through prepareOnCreateView before returning the root view.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

/**
 * Placeholder page for buttons that have no fragment of their own. It shows the layout's text.
 */
public class StubFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stub, container, false);
        TextView stubTextView = (TextView) rootView.findViewById(R.id.stub_textview);
        stubTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
        // This runs after the text view is styled and receives the container and saved state it
        // was given.
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }
}
