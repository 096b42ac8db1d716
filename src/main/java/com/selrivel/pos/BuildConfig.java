package com.selrivel.pos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selrivel.pos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dual_screen";
  public static final int VERSION_CODE = 216;
  public static final String VERSION_NAME = "0.3.195";
}
