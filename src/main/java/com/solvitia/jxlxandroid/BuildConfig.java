package com.solvitia.jxlxandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solvitia.jxlxandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Hnxxt";
  public static final int VERSION_CODE = 1040;
  public static final String VERSION_NAME = "10.4.0";
}
