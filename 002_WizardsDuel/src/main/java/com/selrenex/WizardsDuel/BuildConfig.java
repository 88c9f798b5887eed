package com.selrenex.wizardsduel;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
