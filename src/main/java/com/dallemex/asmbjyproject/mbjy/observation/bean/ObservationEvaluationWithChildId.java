/*
 * Groups the evaluation details recorded for one child under that child's uuid, as a list of
 * ObservationEvaluationInfo; nothing here checks that the uuid matches the childUserUuid inside
 * each entry.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.ArrayList;

public class ObservationEvaluationWithChildId {
    private String childUserUuid;
    private ArrayList<ObservationEvaluationInfo> recordLevelDetailDTOList;

    public String getChildUserUuid() {
        return childUserUuid;
    }

    public void setChildUserUuid(String childUserUuid) {
        this.childUserUuid = childUserUuid;
    }

    public ArrayList<ObservationEvaluationInfo> getRecordLevelDetailDTOList() {
        return recordLevelDetailDTOList;
    }

    public void setRecordLevelDetailDTOList(ArrayList<ObservationEvaluationInfo> recordLevelDetailDTOList) {
        this.recordLevelDetailDTOList = recordLevelDetailDTOList;
    }
}
