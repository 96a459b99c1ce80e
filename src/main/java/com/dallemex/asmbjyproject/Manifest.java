/*
 * Exposes the app's MIPUSH_RECEIVE permission name as one string constant for permission checks.
 */
package com.dallemex.asmbjyproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.dallemex.asmbjyproject.permission.MIPUSH_RECEIVE";
  }
}
