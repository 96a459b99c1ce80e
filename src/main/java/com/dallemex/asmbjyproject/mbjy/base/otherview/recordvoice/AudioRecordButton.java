/*
 * Drives a MediaRecorder from the button's own touch events. ACTION_DOWN starts recording into a
 * new timestamped .m4a file in a folder on external storage; ACTION_UP stops and keeps the clip;
 * ACTION_CANCEL stops and discards it. recorder doubles as the recording flag shared by start and
 * stop, so an UP without a successful start does nothing. startTime and idleText carry the clip
 * start and the button label from start to stop.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.yanzhenjie.nohttp.Logger;

import java.io.File;

/**
 * Press and hold to record a voice clip with MediaRecorder; on release the clip's length in
 * seconds and its file go to the AudioFinishRecorderListener. Nothing is recorded until the
 * permission is set, or while recording is locked by setCanRecord(false).
 */
public class AudioRecordButton extends Button {
    /**
     * Defaults to false, so the caller must set it before any press can record.
     */
    private boolean hasRecordPromission;
    private boolean canRecord = true;
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private CharSequence idleText;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hasRecordPromission && canRecord) {
                    start();
                }
                break;
            case MotionEvent.ACTION_UP:
                stop(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
        }
        // super still runs, so the button keeps its normal pressed state and click handling.
        return super.onTouchEvent(event);
    }

    private void start() {
        File dir = new File(Environment.getExternalStorageDirectory(), "萌宝Voice");
        dir.mkdirs();
        // The millisecond timestamp gives each recording its own file name.
        filePath = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        // Source, format, encoder, output file, prepare, start: the order MediaRecorder requires.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Logger.e("record: " + e);
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        // Saves the current label so stop can restore it.
        idleText = getText();
        setText("松开 结束");
    }

    /**
     * Ends a recording; a kept one is reported, a cancelled or failed one is deleted.
     */
    private void stop(boolean keep) {
        // Covers an UP or CANCEL after a press that never started recording.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;   // stop() fails when nothing was recorded yet
        }
        recorder.release();
        recorder = null;
        setText(idleText);
        // Measured with the monotonic clock from start; holding for 3500 ms gives 3.5.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        if (keep && listener != null) {
            listener.onFinished(seconds, filePath);
        } else {
            // The file is also deleted when a kept clip has no listener to receive it.
            new File(filePath).delete();
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
