/*
 * Dagger members injector that sets InformationFragment's mDataManager from a Provider.
 * injectMembers runs when the component's inject is called, as in the fragment's onCreate, and
 * each call takes a new get() from the provider.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import com.zalnetra.bulletinplusandroid.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public InformationFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider shows up as an
    // exception at the first injection.
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<InformationFragment> create(Provider<DataManager> mDataManagerProvider) {  
      return new InformationFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManager = mDataManagerProvider.get();
  }

  /**
   * Static variant that sets the field directly, without the null check injectMembers performs.
   */
  public static void injectMDataManager(InformationFragment instance, Provider<DataManager> mDataManagerProvider) {  
    instance.mDataManager = mDataManagerProvider.get();
  }
}
