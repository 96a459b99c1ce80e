// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib.config): the constants the app passes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int MULTIPLE = 2;
    public static final int LUBAN_COMPRESS_MODE = 2;
}
