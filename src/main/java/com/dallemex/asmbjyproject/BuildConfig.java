package com.dallemex.asmbjyproject;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.dallemex.asmbjyproject";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "c360";
	public static final int VERSION_CODE = 7;
	public static final String VERSION_NAME = "1.0.7";
}
