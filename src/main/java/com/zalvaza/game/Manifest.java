package com.zalvaza.game;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name starts with APPLICATION_ID's value, com.zalvaza.cglfl.
     */
    public static final String KW_SDK_BROADCAST = "com.zalvaza.cglfl.permission.KW_SDK_BROADCAST";
  }
}
