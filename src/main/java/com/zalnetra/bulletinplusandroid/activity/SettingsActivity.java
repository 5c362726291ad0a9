package com.zalnetra.bulletinplusandroid.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.fragment.SettingsFragment;

import javax.inject.Inject;

/**
 * Hosts SettingsFragment, a framework PreferenceFragment, in the activity's content view.
 */
public class SettingsActivity extends AppCompatActivity {

  @Inject
  DataManager mDataManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BulletinApplication) getApplication()).getApplicationComponent().inject(this);

    // A framework fragment, so the framework fragment manager holds it.
    getFragmentManager().beginTransaction()
        .replace(android.R.id.content, new SettingsFragment())
        .commit();
  }
}
