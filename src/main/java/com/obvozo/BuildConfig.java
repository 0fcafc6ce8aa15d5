package com.obvozo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obvozo";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String REST_ID = "YOUR_REST_API_KEY";
  public static final String HOST = "https://service.example/api/";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "1.0";
}
