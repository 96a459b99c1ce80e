/*
 * Pairs a voice file's path with its voiceTime; voiceTime is 0 until set, and this class fixes no
 * unit for it.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

public class VoicePathTimeInfo {
    private String filePath;
    private int voiceTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
