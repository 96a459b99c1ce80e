/*
 * Label id and name for growth labels; FirstpageFragment copies each pair into a
 * LableListBaseNative row.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class LableListData2 {

    private String labelId;
    private String labelName;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
