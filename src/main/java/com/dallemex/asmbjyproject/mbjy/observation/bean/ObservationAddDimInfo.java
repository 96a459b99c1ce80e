/*
 * Holds a dimension entry as an id, a name and its child dimensions as ObservationDimInfo items,
 * with plain getters and setters and nothing computed.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.util.List;

public class ObservationAddDimInfo {
    private String id;
    private String name;
    /**
     * Null until set, so readers must check it before iterating.
     */
    private List<ObservationDimInfo> childDimVOList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ObservationDimInfo> getChildDimVOList() {
        return childDimVOList;
    }

    public void setChildDimVOList(List<ObservationDimInfo> childDimVOList) {
        this.childDimVOList = childDimVOList;
    }
}
