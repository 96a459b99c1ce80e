/*
 * Pairs a dimension id with the list of level records under that dimension; the accessors do no
 * checks, so either field stays null until it is set.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.ArrayList;

public class ObservationEvaluationDimWithLevel {
    private ArrayList<ObservationEvaluationLevelInfo> dimLevelVOList;
    private String dimId;

    public String getDimId() {
        return dimId;
    }

    public void setDimId(String dimId) {
        this.dimId = dimId;
    }

    public ArrayList<ObservationEvaluationLevelInfo> getDimLevelVOList() {
        return dimLevelVOList;
    }

    public void setDimLevelVOList(ArrayList<ObservationEvaluationLevelInfo> dimLevelVOList) {
        this.dimLevelVOList = dimLevelVOList;
    }
}
