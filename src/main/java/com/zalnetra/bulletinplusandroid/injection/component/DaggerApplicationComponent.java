/*
 * Implements ApplicationComponent by wiring Dagger providers from an ApplicationModule. The
 * Builder must receive a module before build. initialize then creates one DataManager provider
 * wrapped in DoubleCheck, so every injected screen and every dataManager call shares a single
 * instance. Each inject method delegates to a members injector built around that shared provider.
 * application asks the module's factory each time it is called.
 */
package com.zalnetra.bulletinplusandroid.injection.component;

import android.app.Application;

import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.activity.SettingsActivity;
import com.zalnetra.bulletinplusandroid.activity.SettingsActivity_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.AboutFragment;
import com.zalnetra.bulletinplusandroid.fragment.AboutFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.ChurchListFragment;
import com.zalnetra.bulletinplusandroid.fragment.ChurchListFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.ContactFragment;
import com.zalnetra.bulletinplusandroid.fragment.ContactFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.InformationFragment;
import com.zalnetra.bulletinplusandroid.fragment.InformationFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.SettingsFragment;
import com.zalnetra.bulletinplusandroid.fragment.SettingsFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.fragment.build.ChurchInfoFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.ChurchInfoFragment_MembersInjector;
import com.zalnetra.bulletinplusandroid.injection.module.ApplicationModule;
import com.zalnetra.bulletinplusandroid.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.zalnetra.bulletinplusandroid.injection.module.ApplicationModule_ProvideDataManagerFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * All eight members injectors below share this provider, and its caching is what makes
   * DataManager a single instance within this component.
   */
  private Provider<DataManager> provideDataManagerProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<ChurchInfoFragment> churchInfoFragmentMembersInjector;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private MembersInjector<InformationFragment> informationFragmentMembersInjector;

  private MembersInjector<ContactFragment> contactFragmentMembersInjector;

  private MembersInjector<ChurchListFragment> churchListFragmentMembersInjector;

  /**
   * This provider is not wrapped in DoubleCheck, so each application() call goes through the
   * module factory.
   */
  private Provider<Application> provideApplicationProvider;

  private DaggerApplicationComponent(Builder builder) {
    // Only the builder calls this constructor, and build has already rejected a missing module.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The DataManager provider must be created first because each members injector captures it when
   * created. Moving that assignment lower would pass null into them.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value using thread-safe double-checked locking, so the module's
    // provider method runs at most once per component.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataManagerFactory.create(builder.applicationModule));
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideDataManagerProvider);
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(provideDataManagerProvider);
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(provideDataManagerProvider);
    this.churchInfoFragmentMembersInjector =
        ChurchInfoFragment_MembersInjector.create(provideDataManagerProvider);
    this.aboutFragmentMembersInjector =
        AboutFragment_MembersInjector.create(provideDataManagerProvider);
    this.informationFragmentMembersInjector =
        InformationFragment_MembersInjector.create(provideDataManagerProvider);
    this.contactFragmentMembersInjector =
        ContactFragment_MembersInjector.create(provideDataManagerProvider);
    this.churchListFragmentMembersInjector =
        ChurchListFragment_MembersInjector.create(provideDataManagerProvider);
    this.provideApplicationProvider =
        ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);
  }

  /**
   * Each inject fills the target's injected fields from the shared DataManager provider. Calling
   * it twice on the same object assigns the same instance again.
   */
  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ChurchInfoFragment churchInfoFragment) {
    churchInfoFragmentMembersInjector.injectMembers(churchInfoFragment);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    aboutFragmentMembersInjector.injectMembers(aboutFragment);
  }

  @Override
  public void inject(InformationFragment informationFragment) {
    informationFragmentMembersInjector.injectMembers(informationFragment);
  }

  @Override
  public void inject(ContactFragment contactFragment) {
    contactFragmentMembersInjector.injectMembers(contactFragment);
  }

  @Override
  public void inject(ChurchListFragment churchListFragment) {
    churchListFragmentMembersInjector.injectMembers(churchListFragment);
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public DataManager dataManager() {
    // Returns the same DataManager instance that was injected into the screens.
    return provideDataManagerProvider.get();
  }

  /**
   * Because the component's constructor is private, a component can only be created through this
   * builder.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // A missing module fails here at build time, not later when a provider is first used.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws a NullPointerException at once for a null module, and calling this
      // again replaces the earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
