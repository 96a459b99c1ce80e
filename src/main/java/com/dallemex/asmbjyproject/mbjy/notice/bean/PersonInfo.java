/*
 * Two strings with getters and setters; it has the same class id and uuid as PersonSelectInfo but
 * no display name and no Serializable.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

/**
 * One chosen person sent in toPersons: the class and the person's uuid.
 */
public class PersonInfo {
    private String classId;
    private String useruuid;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getUseruuid() {
        return useruuid;
    }

    public void setUseruuid(String useruuid) {
        this.useruuid = useruuid;
    }
}
