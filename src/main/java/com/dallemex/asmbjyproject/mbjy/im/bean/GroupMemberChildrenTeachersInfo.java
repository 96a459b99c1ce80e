/*
 * Holds two lists from one group-member result, children and teachers, read and written only
 * through plain getters and setters. Nothing creates them here, so both stay null until set.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

import java.util.List;

public class GroupMemberChildrenTeachersInfo {
    private List<GroupMemberChildrenInfo> children;
    private List<GroupMemberTeachersInfo> teachers;

    public List<GroupMemberChildrenInfo> getChildren() {
        return children;
    }

    public void setChildren(List<GroupMemberChildrenInfo> children) {
        this.children = children;
    }

    public List<GroupMemberTeachersInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<GroupMemberTeachersInfo> teachers) {
        this.teachers = teachers;
    }
}
