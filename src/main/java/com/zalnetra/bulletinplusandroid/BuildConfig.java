package com.zalnetra.bulletinplusandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnetra.journeycenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "JourneyCenter";
  public static final int VERSION_CODE = 330;
  public static final String VERSION_NAME = "3.6.8";

  public static final boolean AMAZON_BUILD = false;

  public static final boolean IS_BRANDED = true;
  public static final int BRANDED_CHURCH_ID = 828;
}
