/*
 * Name and id are set once in the constructor and have no setters. Serializable lets a chosen
 * class be put into an Intent or Bundle.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.io.Serializable;

/**
 * A whole class chosen in SelectorOfNoticeActivity.
 */
public class ClassSelectInfo implements Serializable {
    private String className;
    private String classId;

    public ClassSelectInfo(String className, String classId) {
        this.className = className;
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }
}
