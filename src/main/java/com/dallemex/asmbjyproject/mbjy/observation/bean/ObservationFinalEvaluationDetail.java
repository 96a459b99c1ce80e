/*
 * Carries one final evaluation entry as plain strings: the id of a dimension, the id of the level
 * picked in it, and advice, evaluate and typical text. It holds ids only, without names or level
 * lists, and any field may be null.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

public class ObservationFinalEvaluationDetail {
    private String advice;
    private String evaluate;
    private String dimId;
    /**
     * Nothing here checks that levelId belongs to dimId.
     */
    private String levelId;
    private String typical;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getDimId() {
        return dimId;
    }

    public void setDimId(String dimId) {
        this.dimId = dimId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getTypical() {
        return typical;
    }

    public void setTypical(String typical) {
        this.typical = typical;
    }
}
