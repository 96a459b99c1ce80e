/*
 * Extracts the frame at time 0 of a video through MediaMetadataRetriever, writes it as a JPEG into
 * the app cache and returns the path. getCurrentTime is a separate millisecond-clock helper.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频第一帧存成图片
 */
public class GetFirstImageFileFromVidedoUtils {

    /**
     * 当前时间（毫秒）的文本
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 取视频第一帧，存为 JPEG，返回图片路径；取不到时返回 null
     */
    public static String getBitmapsFromVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The time argument is in microseconds. Any failure to open or decode the video leads
            // to null.
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap == null)
                return null;
            Context context = MyApplication.getContext();
            // External cache is preferred; the internal cache is used when the external directory
            // is unavailable.
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(dir, "video_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            // Release runs on every path, including the early null return and the exception path.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
