/*
 * Keeps a single static MediaPlayer. Each playSound releases the previous one before creating a
 * new one, so starting a clip cuts off whatever was playing. release is also the way to stop
 * playback from outside.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice;

import android.media.MediaPlayer;

import com.yanzhenjie.nohttp.Logger;

/**
 * Plays one voice clip at a time through a MediaPlayer.
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    /**
     * Stops any clip that is playing and plays the file at path; onCompletion is called at its end.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        mPlayer = new MediaPlayer();
        // Set before start, so the listener is in place before playback can finish.
        mPlayer.setOnCompletionListener(onCompletion);
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Logger.e("playSound " + path + ": " + e);
            // A clip that fails to load frees the player, and its completion listener is never
            // called.
            release();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
