/*
 * Sets the DataManager field of a ChurchInfoFragment from a Provider, writing the package-visible
 * field directly. injectMembers rejects a null fragment with NullPointerException, while
 * injectMDataManager does the same assignment without that check.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import com.zalnetra.bulletinplusandroid.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChurchInfoFragment_MembersInjector implements MembersInjector<ChurchInfoFragment> {
  /**
   * Asked for a value on each injection, so whether fragments share one DataManager depends on the
   * provider.
   */
  private final Provider<DataManager> mDataManagerProvider;

  public ChurchInfoFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {  
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ChurchInfoFragment> create(Provider<DataManager> mDataManagerProvider) {  
      return new ChurchInfoFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(ChurchInfoFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManager = mDataManagerProvider.get();
  }

  public static void injectMDataManager(ChurchInfoFragment instance, Provider<DataManager> mDataManagerProvider) {
    instance.mDataManager = mDataManagerProvider.get();
  }
}
