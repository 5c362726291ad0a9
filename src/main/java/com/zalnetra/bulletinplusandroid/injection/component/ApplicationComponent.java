/*
 * Declares the application-wide singleton-scoped Dagger component, built from ApplicationModule
 * and implemented by DaggerApplicationComponent. Each inject method fills the injectable members
 * of one activity or fragment type. application and dataManager expose those two objects to code
 * that is not injected.
 */
package com.zalnetra.bulletinplusandroid.injection.component;

import android.app.Application;

import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.activity.SettingsActivity;
import com.zalnetra.bulletinplusandroid.fragment.AboutFragment;
import com.zalnetra.bulletinplusandroid.fragment.ChurchListFragment;
import com.zalnetra.bulletinplusandroid.fragment.ContactFragment;
import com.zalnetra.bulletinplusandroid.fragment.InformationFragment;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.fragment.SettingsFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.ChurchInfoFragment;
import com.zalnetra.bulletinplusandroid.injection.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    // Members injection follows the declared type, so each screen that needs injection must have
    // its own overload here.
    void inject(SettingsActivity settingsActivity);
    void inject(MainFragment mainFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(ChurchInfoFragment churchInfoFragment);
    void inject(AboutFragment aboutFragment);
    void inject(InformationFragment informationFragment);
    void inject(ContactFragment contactFragment);
    void inject(ChurchListFragment churchListFragment);

    Application application();
    DataManager dataManager();
}
