/*
 * Provides a base fragment that puts itself in the activity's content frame, sets up the toolbar
 * for fragments shown there, and handles the up and close menu items by popping the back stack.
 * prepareOnCreateView records the container id that both the toolbar setup and the close menu
 * depend on. Subclasses must therefore call it from onCreateView, which runs before the options
 * menu is built. Header images are loaded with Picasso.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.build.BrowserFragment;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

import timber.log.Timber;

public class BaseFragment extends Fragment {

    /**
     * Id of the view group the fragment was inflated into, set in prepareOnCreateView. It stays 0
     * until then, which never equals a resource id, so no close item is added.
     */
    private int mContainerId;

    protected ImageView mHeaderImageView;

    public void show(FragmentActivity activity, @NonNull String name) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // replace removes whatever fragment is in content_frame. The same name serves as tag and
        // back-stack entry, so popping the entry brings the previous fragment back.
        fm.beginTransaction().replace(R.id.content_frame, this, name).addToBackStack(name).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * This should be called in onCreateView as it sets up the up arrow and the toolbar icons
     * for fragments shown in the primary content frame.
     */
    protected void prepareOnCreateView(ViewGroup container, Bundle savedInstanceState) {
        // Precondition: container must not be null, since getId is called on it directly.
        mContainerId = container.getId();
        if (mContainerId == R.id.content_frame) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getActivity().findViewById(R.id.notification_imageview).setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the title's space in the toolbar layout, so the
            // other icons do not shift.
            getActivity().findViewById(R.id.toolbar_title_textview).setVisibility(View.INVISIBLE);
            getActivity().findViewById(R.id.notification_center_imageview).setVisibility(View.VISIBLE);
            Timber.d("[sample_dev] VISIBLE for [%s]", getClass().getSimpleName());
        }
    }

    @Deprecated
    private void restoreHeaderImage(Bundle savedInstanceState) {
        if (mHeaderImageView != null) {

            // savedInstanceState must be non-null here. The bytes are the PNG that saveHeaderImage
            // wrote under the same "header" key.
            byte[] headers = savedInstanceState.getByteArray("header");
            if (headers != null) {
                Bitmap headerBitmap = BitmapFactory.decodeByteArray(headers, 0, headers.length);
                Drawable drawable = new BitmapDrawable(getContext().getResources(), headerBitmap);
                mHeaderImageView.setImageDrawable(drawable);
            }
        }
    }

    @Deprecated
    private void saveHeaderImage(Bundle outState) {
        if (mHeaderImageView != null) {

            // The cast throws ClassCastException if the view holds any drawable other than a
            // BitmapDrawable.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mHeaderImageView.getDrawable();
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                putImageToBundle("header", outState, bitmap);
            }
        }
    }

    private void putImageToBundle(String key, Bundle outState, Bitmap bitmap) {

        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect. The whole bitmap goes into the
            // bundle as bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imageInByte = stream.toByteArray();
            outState.putByteArray(key, imageInByte);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        FragmentManager fragmentManager = getFragmentManager();

        // Show X only for fragments displayed in the primary content frame
        if (fragmentManager != null && mContainerId == R.id.content_frame) {
            inflater.inflate(R.menu.menu_close, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // android.R.id.home is the up arrow enabled in prepareOnCreateView.
        if (item.getItemId() == android.R.id.home) {
            // go back in web view history or back in fragments
            Fragment fragment = getFragmentManager().findFragmentById(R.id.content_frame);
            // A browser fragment first steps back through its own page history. The fragment is
            // popped only when it has no history left.
            if (fragment instanceof BrowserFragment) {
                BrowserFragment browserFragment = (BrowserFragment)fragment;
                if (browserFragment.canGoBack()) {
                    browserFragment.goBack();
                } else {
                    getFragmentManager().popBackStack();
                }
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (item.getItemId() == R.id.action_close) {
            // close fragments and keep closing until all back stack fragments are closed
            for (int backStackCount = 0; backStackCount < getFragmentManager().getBackStackEntryCount(); backStackCount++) {
                getFragmentManager().popBackStack();
            }
        } else {
            // Any other item goes to the superclass, which returns false so the activity can
            // handle it.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Loads the image at the given url into the given view with Picasso.
     */
    protected void loadImageAsync(String headerUrl, ImageView headerImageView) {
        // Picasso fetches and decodes the image off the main thread and sets it on the view when
        // ready.
        Picasso.with(getContext()).load(headerUrl).into(headerImageView);
    }


}
