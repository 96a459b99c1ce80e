/*
 * Holds one evaluation level as three strings: an id, the level value and its description. It is
 * Serializable so it can be passed as an extra, and every field starts null with nothing
 * validating it.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.io.Serializable;

public class ObservationEvaluationLevelInfo implements Serializable {
    private String id;
    private String level;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
