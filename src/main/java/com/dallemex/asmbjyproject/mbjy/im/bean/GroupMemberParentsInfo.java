/*
 * Holds one parent's uuid, appellation and photo as strings. GroupMemberInfoActivity passes uuid
 * and photo to the detail screen and uses the appellation as the relation, since the parent has no
 * name field of its own here.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

/**
 * One parent of a child in the class's member list.
 */
public class GroupMemberParentsInfo {
    private String uuid;
    private String appellation;
    private String photo;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
