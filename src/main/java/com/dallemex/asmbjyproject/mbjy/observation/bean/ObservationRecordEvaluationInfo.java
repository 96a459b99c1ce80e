/*
 * Holds one student's evaluation record in one dimension: the student and dimension names, the
 * chosen level id, the level list, three text fields and a share value. The setters store values
 * as given, without checks or copies.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.List;

public class ObservationRecordEvaluationInfo {
    private String advice;
    private String dimName;
    private String evaluate;
    /**
     * levelId is only an id, and nothing here checks it against the entries of dimLevelVOList.
     */
    private String levelId;
    /**
     * Typed as List rather than the ArrayList used by the other beans, so any List implementation
     * can be stored.
     */
    private List<ObservationEvaluationLevelInfo> dimLevelVOList;
    /**
     * share is kept as a String, and no values for it are defined or checked here.
     */
    private String share;
    private String studentName;
    private String typical;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getDimName() {
        return dimName;
    }

    public void setDimName(String dimName) {
        this.dimName = dimName;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTypical() {
        return typical;
    }

    public void setTypical(String typical) {
        this.typical = typical;
    }

    public List<ObservationEvaluationLevelInfo> getDimLevelVOList() {
        return dimLevelVOList;
    }

    public void setDimLevelVOList(List<ObservationEvaluationLevelInfo> dimLevelVOList) {
        this.dimLevelVOList = dimLevelVOList;
    }
}
