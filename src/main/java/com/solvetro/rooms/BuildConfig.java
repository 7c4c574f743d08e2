package com.solvetro.rooms;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
