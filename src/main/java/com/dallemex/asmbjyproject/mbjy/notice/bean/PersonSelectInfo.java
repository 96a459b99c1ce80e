/*
 * Fixed at construction with no setters. It adds a display name to the class id and uuid that
 * PersonInfo carries, and is Serializable so it can be put into an Intent or Bundle.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.io.Serializable;

/**
 * One member chosen in SelectorOfNoticeActivity from a partly chosen class.
 */
public class PersonSelectInfo implements Serializable {
    private String classId;
    private String useruuid;
    private String userName;

    public PersonSelectInfo(String classId, String useruuid, String userName) {
        this.classId = classId;
        this.useruuid = useruuid;
        this.userName = userName;
    }

    public String getClassId() {
        return classId;
    }

    public String getUseruuid() {
        return useruuid;
    }

    public String getUserName() {
        return userName;
    }
}
