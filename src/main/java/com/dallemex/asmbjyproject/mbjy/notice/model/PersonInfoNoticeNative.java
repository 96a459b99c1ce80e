/*
 * Holds one person entry for the notice feature as a LitePal row: extending DataSupport lets
 * LitePal map the class to a table with each private field as a column, and the getters and
 * setters only read or replace those String values.
 */
package com.dallemex.asmbjyproject.mbjy.notice.model;

import org.litepal.crud.DataSupport;

public class PersonInfoNoticeNative extends DataSupport{
    private String classId_Notice;
    /**
     * The selection state is a String, not a boolean, so callers test it by comparing text.
     */
    private String isSelect_Notice;
    private String name_Notice;
    private String photo_Notice;
    private String uuid_Notice;

    public String getClassId_Notice() {
        return classId_Notice;
    }

    public void setClassId_Notice(String classId_Notice) {
        this.classId_Notice = classId_Notice;
    }

    public String getIsSelect_Notice() {
        return isSelect_Notice;
    }

    public void setIsSelect_Notice(String isSelect_Notice) {
        this.isSelect_Notice = isSelect_Notice;
    }

    public String getName_Notice() {
        return name_Notice;
    }

    public void setName_Notice(String name_Notice) {
        this.name_Notice = name_Notice;
    }

    public String getPhoto_Notice() {
        return photo_Notice;
    }

    public void setPhoto_Notice(String photo_Notice) {
        this.photo_Notice = photo_Notice;
    }

    public String getUuid_Notice() {
        return uuid_Notice;
    }

    public void setUuid_Notice(String uuid_Notice) {
        this.uuid_Notice = uuid_Notice;
    }
}
