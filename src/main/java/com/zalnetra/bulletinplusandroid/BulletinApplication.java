package com.zalnetra.bulletinplusandroid;

import android.app.Application;
import android.content.Context;

import com.zalnetra.bulletinplusandroid.injection.component.ApplicationComponent;
import com.zalnetra.bulletinplusandroid.injection.component.DaggerApplicationComponent;
import com.zalnetra.bulletinplusandroid.injection.module.ApplicationModule;

/**
 * Builds the application component once, when the process starts. Activities and fragments get
 * their DataManager from it.
 */
public class BulletinApplication extends Application {

  private ApplicationComponent mApplicationComponent;

  /**
   * The context must belong to this application, as any activity or fragment context does.
   */
  public static BulletinApplication get(Context context) {
    return (BulletinApplication) context.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mApplicationComponent = DaggerApplicationComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .build();
  }

  public ApplicationComponent getApplicationComponent() {
    return mApplicationComponent;
  }
}
