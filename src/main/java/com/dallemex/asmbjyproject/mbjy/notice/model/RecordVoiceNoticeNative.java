/*
 * Describes one recorded voice clip as a LitePal-mapped row: its length, its file path and a
 * playing flag, each read and replaced through plain accessors.
 */
package com.dallemex.asmbjyproject.mbjy.notice.model;

import org.litepal.crud.DataSupport;

public class RecordVoiceNoticeNative extends DataSupport {
    private long voiceSecond;
    private String voicePath;
    /**
     * Exposed through isPlaying() and setPlaying(), following the bean naming for a boolean.
     */
    private boolean isPlaying;

    public long getVoiceSecond() {
        return voiceSecond;
    }

    public void setVoiceSecond(long voiceSecond) {
        this.voiceSecond = voiceSecond;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

}
