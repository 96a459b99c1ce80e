/*
 * Gathers what a final evaluation carries: a comment, the course id, a share value, picture and
 * voice lists of strings, and a list of ObservationFinalEvaChildUuidDetail entries. There are only
 * getters and setters, and every field, the lists included, stays null until set, so code that
 * builds or reads one must fill or null-check each field.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.List;

public class ObservationFinalEvaluationInfo {
    private String comment;
    private String courseId;
    /**
     * Kept as a String rather than a boolean; nothing here limits which values it holds.
     */
    private String share;
    private List<String> pictureList;
    private List<String> voiceList;
    private List<ObservationFinalEvaChildUuidDetail> recordLevelAddDTOList;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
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

    public List<ObservationFinalEvaChildUuidDetail> getRecordLevelAddDTOList() {
        return recordLevelAddDTOList;
    }

    public void setRecordLevelAddDTOList(List<ObservationFinalEvaChildUuidDetail> recordLevelAddDTOList) {
        this.recordLevelAddDTOList = recordLevelAddDTOList;
    }
}
