package com.rennetra.englishidioms;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rennetra.englishidioms";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 273;
  public static final String VERSION_NAME = "idiom_pro.3.5.2";
}
