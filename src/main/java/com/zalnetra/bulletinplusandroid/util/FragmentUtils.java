/*
 * Changes the host activity's toolbar from inside a fragment, either by setting the text of a
 * custom title view or by showing or hiding the toolbar layout. Views are found by id in the
 * activity, and any view that is missing is skipped.
 */
package com.zalnetra.bulletinplusandroid.util;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;

public class FragmentUtils {

    public static void setTitle(Fragment fragment, String title) {
        // The host must be an AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        if (activity != null) {
            ActionBar activityActionBar = activity.getSupportActionBar();
            if (activityActionBar != null) {
                // The title goes into the custom text view, not the action bar's own title, and is
                // set only when a support action bar exists.
                TextView customTextView = (TextView) fragment.getActivity().findViewById(R.id.toolbar_title_textview);
                if (customTextView != null) {
                    customTextView.setText(title);
                }
            }
        }

    }

    public static void showToolBar(Fragment fragment) {
        // Unlike setTitle, this does not check the activity for null, so call it only while the
        // fragment is attached.
        View toolBarLayout = fragment.getActivity().findViewById(R.id.toolbar_layout);
        if (toolBarLayout != null) {
            toolBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void hideToolBar(Fragment fragment) {
        View toolBarLayout = fragment.getActivity().findViewById(R.id.toolbar_layout);
        if (toolBarLayout != null) {
            toolBarLayout.setVisibility(View.GONE);
        }
    }

}
