package com.netease.unisdk.libunisdkimagepicker;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
