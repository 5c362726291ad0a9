/*
 * Shows a splash image while the stored church's initial configuration loads, then hands over to
 * MainFragment. If a church ID is stored, onCreateView sends the config request; with none, no
 * request is made. onResponse saves the name, timestamp and bar colours to preferences, then
 * downloads a splash image chosen by device type with OkHttp. When the fade-in ends, the fragment
 * broadcasts START_COMMAND to itself. LaunchReceiver, registered only while the fragment is
 * started, turns that into a posted switch to MainFragment, or finishes the activity if the
 * fragment is not resumed. A failed config request clears the stored church data and finishes the
 * activity.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.model.DeviceType;
import com.zalnetra.bulletinplusandroid.model.InitialConfig;
import com.zalnetra.bulletinplusandroid.retrofit.BulletinService;
import com.zalnetra.bulletinplusandroid.util.DeviceUtils;
import com.zalnetra.bulletinplusandroid.util.FragmentUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashFragment extends Fragment implements Callback<InitialConfig> {

    /**
     * Milliseconds, passed as the fade animator's duration.
     */
    private static final int FADE_IN_TIME = 1000;
    /**
     * Created on the first onStart and reused on every later start and stop.
     */
    private LaunchReceiver mLaunchReceiver;

    /**
     * Assigned by findViewById in onCreateView.
     */
    @BindView(R.id.splash_imageview) ImageView mSplashImageView;
    @BindView(R.id.splash_progressbar) ProgressBar mSplashProgressBar;

    /**
     * Used both as the broadcast action and as the IntentFilter action, so sender and receiver
     * match.
     */
    public final String START_COMMAND = "start";

    /**
     * Replaces whatever is in content_frame; commit only schedules the transaction.
     */
    public void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, this)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUtils.hideToolBar(this);

        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        mSplashImageView = (ImageView) rootView.findViewById(R.id.splash_imageview);
        mSplashProgressBar = (ProgressBar) rootView.findViewById(R.id.splash_progressbar);

        String churchIDFromStorage = PreferenceUtils.getChurchID(getContext());
        if (churchIDFromStorage != null) {
            BulletinService bulletinService = BulletinService.Creator.newBulletinService();
            // Enqueued with this fragment as the callback; the reply arrives in onResponse or
            // onFailure.
            Call<InitialConfig> initialConfig = bulletinService.getInitialConfig(churchIDFromStorage);
            initialConfig.enqueue(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start hides the image and shows the progress bar again, even when an image is
        // already loaded.
        mSplashImageView.setVisibility(View.INVISIBLE);
        mSplashProgressBar.setVisibility(View.VISIBLE);

        if (mLaunchReceiver == null) {
            mLaunchReceiver = new LaunchReceiver();
        }
        // Registered only between onStart and onStop, so a START_COMMAND sent while stopped is not
        // received. An image that arrived while stopped has sent it unheard, so it is sent again.
        getActivity().registerReceiver(mLaunchReceiver, new IntentFilter(START_COMMAND));
        if (mSplashImageView.getDrawable() != null) getContext().sendBroadcast(new Intent(START_COMMAND));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; a broadcast sent while stopped is lost here and
        // resent by onStart.
        getActivity().unregisterReceiver(mLaunchReceiver);
    }

    class LaunchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, although the filter accepts only START_COMMAND.
            if (intent.getAction().equals(START_COMMAND)) {
                startMainFragment();
            }
        }
    }

    private void startMainFragment() {
        // onReceive runs on the main thread, so this Handler posts there and the fragment switch
        // happens after onReceive returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getFragmentManager();
                // If the fragment is detached or merely started but not resumed, the activity is
                // finished instead of showing MainFragment.
                if (fragmentManager != null && isResumed ()) {
                    new MainFragment().show(getFragmentManager());
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onResponse(Call<InitialConfig> call, Response<InitialConfig> response) {
        InitialConfig initialConfig = response.body();
        // A null context means the fragment has left its activity; the reply is then ignored.
        if (getContext() != null) {
            // An error status has no body: it is a failure.
            if (initialConfig == null) {
                onFailure(call, null);
                return;
            }
            // These four values are saved before the image download, so they stay stored even if
            // the image fails.
            PreferenceUtils.putChurchName(getContext(), initialConfig.getName());
            PreferenceUtils.putNewTimestamp(getContext(), initialConfig.getTimestamp());
            PreferenceUtils.putToolbarColor(getContext(), initialConfig.getTopBarBackground());
            PreferenceUtils.putTabLayoutColor(getContext(), initialConfig.getBottomBarBackground());
            loadSplashImage(initialConfig);
        }
    }

    protected void loadSplashImage(InitialConfig config) {
        DeviceType deviceType = DeviceUtils.getDeviceType(getContext());

        String imageUrl;
        // Any device type other than TABLET, including PHONE, gets the phone image URL.
        switch (deviceType) {
            case PHONE:
                imageUrl = config.getSplashScreenUrl().getIphone();
                break;
            case TABLET:
                imageUrl = config.getSplashScreenUrl().getIpad();
                break;
            default:
                imageUrl = config.getSplashScreenUrl().getIphone();
                break;
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(imageUrl)
                .build();
        // OkHttp runs these callbacks off the main thread, so each one switches to the UI thread
        // through runOnUiThread before touching views.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Skips the toast if the fragment was detached while the image downloaded.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The image failure shows only a toast and never broadcasts START_COMMAND,
                        // so the progress bar stays up.
                        Toast.makeText(getContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                // The bitmap is decoded on OkHttp's thread, and the response is closed before the
                // UI update is posted.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                // Checked so nothing is posted once the fragment has left its activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Fade the image in, then broadcast the start command.
                            mSplashImageView.setImageBitmap(bitmap);
                            mSplashProgressBar.setVisibility(View.GONE);
                            mSplashImageView.setVisibility(View.VISIBLE);

                            // Alpha goes from 0.2 to 1.0 over FADE_IN_TIME, 1000 ms.
                            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(mSplashImageView, View.ALPHA, 0.2f, 1.0f).setDuration(FADE_IN_TIME);
                            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The context can be gone by the end of the 1000 ms fade; the
                                    // broadcast is then skipped.
                                    if (getContext() != null) {
                                        getContext().sendBroadcast(new Intent(START_COMMAND));
                                    }
                                }
                            });
                            fadeAnimator.start();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onFailure(Call<InitialConfig> call, Throwable t) {
        // Reached both on a network failure and on a reply with no body. It toasts, forgets the
        // church and closes the activity.
        Toast.makeText(getContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
        PreferenceUtils.clearChurchData(getContext());
        getActivity().finish();
    }
}
