/*
 * Dagger module holding the Application it was constructed with, from which both of its provider
 * methods draw.
 */
package com.zalnetra.bulletinplusandroid.injection.module;

import android.app.Application;

import com.zalnetra.bulletinplusandroid.DataManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application and the one DataManager built on it.
 */
@Module
public class ApplicationModule {

  protected final Application mApplication;

  public ApplicationModule(Application application) {
    mApplication = application;
  }

  @Provides
  Application provideApplication() {
    return mApplication;
  }

  @Provides
  @Singleton
  DataManager provideDataManager() {
    return new DataManager(mApplication);
  }
}
