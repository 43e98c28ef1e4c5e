package com.cydatro.games;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.cydatro.metalsoldier.dangbei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tv_dangbei_znds_pay";
  public static final int VERSION_CODE = 2292;
  public static final String VERSION_NAME = "2.2.92";
  // Field from build type: release
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
