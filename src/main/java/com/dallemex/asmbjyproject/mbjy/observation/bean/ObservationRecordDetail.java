/*
 * Holds one observation record's comment text with lists of picture and voice entries as strings;
 * the lists are stored by reference and start null.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.List;

public class ObservationRecordDetail {
    private String comment;
    private List<String> pictureList;
    private List<String> voiceList;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<String> voiceList) {
        this.voiceList = voiceList;
    }
}
