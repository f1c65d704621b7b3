package com.yt.kanjia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
