/*
 * Three strings with getters and setters. Serializable, so a list of ReaderInfoOfClass holding
 * these can go into fragment arguments, which is how NoReadFragment reads them.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.io.Serializable;

/**
 * One member (child or teacher) of a read-detail list.
 */
public class ReaderInfo implements Serializable {
    private String name;
    private String uuid;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
