/*
 * Holds one teacher's uuid, name and photo as strings. GroupMemberInfoActivity shows the name with
 * a （老师） suffix and passes all three to the detail screen when that row is tapped.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

/**
 * One teacher in the class's member list.
 */
public class GroupMemberTeachersInfo {
    private String uuid;
    private String name;
    private String photo;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
