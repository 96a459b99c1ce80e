/*
 * Groups one child's final evaluation entries under the child's uuid; each entry names a dimension
 * and a chosen level with its text. The list is stored by reference and stays null until
 * setRecordLevelDetailDTOList is called.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.ArrayList;

public class ObservationFinalEvaChildUuidDetail {
    private String childUserUuid;
    private ArrayList<ObservationFinalEvaluationDetail> recordLevelDetailDTOList;

    public String getChildUserUuid() {
        return childUserUuid;
    }

    public void setChildUserUuid(String childUserUuid) {
        this.childUserUuid = childUserUuid;
    }

    public ArrayList<ObservationFinalEvaluationDetail> getRecordLevelDetailDTOList() {
        return recordLevelDetailDTOList;
    }

    public void setRecordLevelDetailDTOList(ArrayList<ObservationFinalEvaluationDetail> recordLevelDetailDTOList) {
        this.recordLevelDetailDTOList = recordLevelDetailDTOList;
    }
}
