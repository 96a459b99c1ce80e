/*
 * Carries one group member's identifying and display values, all as strings, with plain getters
 * and setters and no checks. It implements Serializable so instances can go through Java
 * serialization, such as an Intent extra. No serialVersionUID is declared, so the default one is
 * computed from the class's shape, and changing its fields stops older serialized copies from
 * being read.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

import java.io.Serializable;

public class GroupMemberTeacherAndFamilyInfo implements Serializable{
    private String uuid;
    private String typeid;
    private String mineName;
    private String photoMD5;
    private String childName;
    private String relation;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public String getPhotoMD5() {
        return photoMD5;
    }

    public void setPhotoMD5(String photoMD5) {
        this.photoMD5 = photoMD5;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
