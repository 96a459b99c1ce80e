/*
 * Serializable record of one family member: uuid, type id, name, relation, phone number, birthday
 * and a portrait MD5 string, all with plain accessors. Because it is Serializable, it can be put
 * into an Intent or Bundle as one value.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

import java.io.Serializable;

public class FamilyListInfo implements Serializable {

    /**
     * Every field is a String that starts as null; nothing here parses or checks values, so
     * birthday and typeId keep whatever format they are given.
     */
    private String uuid;
    private String typeId;
    private String name;
    private String relation;
    private String phoneNumber;
    private String birthday;
    private String portraitMD5;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPortraitMD5() {
        return portraitMD5;
    }

    public void setPortraitMD5(String portraitMD5) {
        this.portraitMD5 = portraitMD5;
    }
}
