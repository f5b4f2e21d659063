/*
 * Holds fixed build constants for the permission library: debug off, release build type, its
 * package name and two flavor names.
 */
package com.didi.sdk.foundation.permission;

/**
 * Build config of a library
 */
public final class PermissionBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.permission";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}
