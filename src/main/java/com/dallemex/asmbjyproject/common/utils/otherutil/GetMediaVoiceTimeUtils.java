/*
 * Reads the playback length of an audio source by preparing a MediaPlayer on it. The result is
 * returned as a string of milliseconds, or "0" if setting the source, preparing or reading fails.
 * The player is always released in finally.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.media.MediaPlayer;

import com.yanzhenjie.nohttp.Logger;

/**
 * 获取音频时长工具类
 */

public class GetMediaVoiceTimeUtils {

    /**
     * 获取音频文件的时长
     */
    public static String getRingDuring(String mUri) {
        String duration = "0";
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mUri);
            mediaPlayer.prepare();
            duration = String.valueOf(mediaPlayer.getDuration());
        } catch (Exception e) {
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        Logger.e("duration " + duration);
        return duration;
    }


}
