/*
 * Hosts the app's fragments under a toolbar for a branded church. onCreate stores the branded
 * church id, replaces it with any "churchId" extra, then shows SplashFragment, or
 * ChurchListFragment when no id is stored. onNewIntent switches church when a different id
 * arrives: it unregisters GCM for the old id, pops the back stack, saves the new id and shows the
 * splash again. Otherwise, for an announcement extra, it restarts the activity. onStart runs
 * GetTimestampTask while MainFragment is shown, and onTimestampReceived relaunches the activity
 * when the server timestamp differs from the stored one.
 */
package com.zalnetra.bulletinplusandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetra.bulletinplusandroid.BuildConfig;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.MainPagerAdapter;
import com.zalnetra.bulletinplusandroid.async.GetTimestampTask;
import com.zalnetra.bulletinplusandroid.fragment.ChurchListFragment;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.fragment.NotificationFragment;
import com.zalnetra.bulletinplusandroid.fragment.SplashFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.BrowserFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.SermonCloudFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.VideoFragment;
import com.zalnetra.bulletinplusandroid.model.NewTimestampHandler;
import com.zalnetra.bulletinplusandroid.service.GCMUnregistrationService;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity implements NewTimestampHandler {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.toolbar_title_textview)
  TextView mToolbarTitleTextView;

  /**
   * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the application
   * context passed in by onTimestampReceived.
   */
  public static void start(Context context) {
    Intent i = new Intent(context, MainActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);
  }

  /**
   * The "churchId" extra is read by both onCreate and onNewIntent.
   */
  public static Intent createShortcutIntent(Context context, String item){
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("churchId", item);
    return intent;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String newId = intent.getStringExtra("churchId");
    String oldId = PreferenceUtils.getChurchID(getApplicationContext());
    Timber.d("[Widget] onNewIntent churchId->[%s] existingId->[%s]", newId, oldId);
    // equalsIgnoreCase treats ids that differ only in case as the same church, so nothing
    // switches. A null new id falls through to the announcement check.
    if (newId != null && !newId.equalsIgnoreCase(oldId)) {
      FragmentManager fm = getSupportFragmentManager();
      // Unregister from GCM with old church id
      Intent unregisterGcmIntent = new Intent(this, GCMUnregistrationService.class);
      // The old id is read before putChurchID overwrites it, so the unregistration targets the
      // previous church.
      unregisterGcmIntent.putExtra("church_id", oldId);
      startService(unregisterGcmIntent);

      // Remove the fragment stack
      for (int i = 0; i < fm.getBackStackEntryCount(); i++ ) {
        fm.popBackStack();
      }
      // The new id is saved before the splash is shown so the splash loads the new church's
      // content.
      PreferenceUtils.putChurchID(getApplicationContext(), newId);

      // switch content to new church
      new SplashFragment().show(getSupportFragmentManager());
    } else {
      String payloadId = intent.getStringExtra("announcement_id");
      if (payloadId != null){
        // The current instance finishes and a new one starts carrying only the announcement id.
        Intent announcementIntent = new Intent(getApplicationContext(), MainActivity.class);
        announcementIntent.putExtra("announcement_id", payloadId);
        announcementIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(announcementIntent);
      } else {
        Timber.d("[Widget] leave all as it is.");
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);

    mToolbarTitleTextView.setTypeface(FontUtils.getLightTypeface(this));

    // The branded id is stored on every create, then replaced by a "churchId" extra when one is
    // present, such as one from createShortcutIntent.
    String churchId = String.valueOf(BuildConfig.BRANDED_CHURCH_ID);
    PreferenceUtils.putChurchID(this, churchId);

    String extraChurchId = getIntent().getStringExtra("churchId");
    if (extraChurchId != null) {
      Timber.d("Put church id %s", extraChurchId);
      PreferenceUtils.putChurchID(this, extraChurchId);
    }

    if(!isChurchSelected()) {
      new ChurchListFragment().show(getSupportFragmentManager());
    }else {
      new SplashFragment().show(getSupportFragmentManager());
    }
  }

  @OnClick({R.id.toolbar_layout, R.id.appbar_notification_imageview})
  public void onNotificationIconClicked() {
    new NotificationFragment().show(MainActivity.this, "Notification");
  }

  @Override
  protected void onStart() {
    super.onStart();

    // While the main screen is shown, ask the server for its timestamp to detect changed content
    Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // Only MainFragment triggers the check; onTimestampReceived is called back when the task
    // finishes.
    if (contentFragment instanceof MainFragment) {
      GetTimestampTask timestampTask = new GetTimestampTask(PreferenceUtils.getChurchID(this), this);
      timestampTask.execute();
    }
  }

  @Override
  public void onTimestampReceived(long timestamp) {
    long oldTimestamp = PreferenceUtils.getOldTimestamp(this);
    // An old value of NO_TIMESTAMP (-1) is skipped, so nothing restarts until a timestamp has been
    // stored. Any other difference relaunches the activity to reload content.
    if (timestamp != oldTimestamp && oldTimestamp != PreferenceUtils.NO_TIMESTAMP) {
      finish();
      start(getApplicationContext());
    }
  }

  private boolean isChurchSelected() {
    String churchID = PreferenceUtils.getChurchID(this);
    return churchID != null;
  }

  @Override
  public void onBackPressed() {
    // Back first walks the web history of a BrowserFragment, whether that is the content fragment
    // itself or MainFragment's active tab; the default back runs only when there is no history
    // left.
    Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
    if (contentFragment instanceof BrowserFragment) {
      BrowserFragment fragment = (BrowserFragment) contentFragment;
      if (fragment.canGoBack()) {
        fragment.goBack();
      } else {
        super.onBackPressed();
      }
    } else if (contentFragment instanceof MainFragment) {
      MainFragment fragment = (MainFragment) contentFragment;
      Fragment tabFragment = fragment.getActiveFragment();
      if (tabFragment != null && tabFragment instanceof BrowserFragment) {
        BrowserFragment webFragment = (BrowserFragment) tabFragment;
        if (webFragment.canGoBack()) {
          webFragment.goBack();
        } else {
          super.onBackPressed();
        }
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    // We clear statistic sent status here
    PreferenceUtils.putStatisticSentStatus(this, false);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Timber.d("onConfigurationChanged");
    Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
    View toolbarLayout = findViewById(R.id.toolbar_layout);
    if (mainFragment instanceof MainFragment) {
      View tabLayout = findViewById(R.id.tab_layout);
      //change visibility of tab layout and action bar in landscape mode only for certain tabs
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        MainFragment fragment = (MainFragment) mainFragment;
        // getItem is used only for its type, to tell whether the current tab is a video, sermon or
        // browser tab.
        int position = fragment.getViewPager().getCurrentItem();
        MainPagerAdapter adapter = fragment.getMainPagerAdapter();
        if (adapter != null) {
          Fragment activeFragment = adapter.getItem(position);
          if (activeFragment instanceof VideoFragment
                  || activeFragment instanceof SermonCloudFragment
                  || activeFragment instanceof BrowserFragment) {
            // Landscape on any other tab leaves visibility as it was, so bars hidden earlier stay
            // hidden until the orientation is no longer landscape.
            tabLayout.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.GONE);
          }
        }
      } else {
        // Any orientation other than landscape brings back both bars.
        tabLayout.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
