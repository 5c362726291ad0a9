package com.zalnetra.bulletinplusandroid.injection.module;

import com.zalnetra.bulletinplusandroid.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls ApplicationModule.provideDataManager on every get(); DaggerApplicationComponent decides whether the
 * result is cached.
 */
public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DataManager get() {
    return Preconditions.checkNotNull(
        module.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDataManagerFactory(module);
  }
}
