/*
 * Sizes and empties the app's internal and external cache directories with two recursive walks.
 * Either directory may be null or missing, and then it counts as empty.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部 cache 目录）的大小与清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024)
            return size + "B";
        if (size < 1024 * 1024)
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024));
    }

    public static void clearAllCache(Context context) {
        // Only the contents are removed; the cache directories themselves remain.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists())
            return 0;
        if (file.isFile())
            return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null)
            for (File f : files)
                size += sizeOf(f);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            // Children are emptied first because a directory can be deleted only when it is empty.
            // A failed delete is ignored.
            deleteContents(f);
            f.delete();
        }
    }
}
