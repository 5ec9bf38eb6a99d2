package com.pingan.project.lib_comm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pingan.project.lib_comm";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_DEBUG = false;
  public static final String NET_BASE = "https://app.example/app_api/index.php/";
  public static final int VERSION_CODE = 500;
  public static final String VERSION_NAME = "5.0.0";
}
