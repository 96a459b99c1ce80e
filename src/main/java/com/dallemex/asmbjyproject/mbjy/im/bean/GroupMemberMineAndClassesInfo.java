/*
 * Holds a member's typeId, a content string and the member's classes as a list of
 * GroupMemberClassesInfo. content is kept here as an unparsed string, so any reader must choose
 * how to parse it based on typeId. This class does no parsing itself.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

import java.util.List;

/**
 * A member's own info (content: JSON of MyInfoOfTeacher / MyInfoOfParent / MyInfoOfChild by typeId) and classes.
 */
public class GroupMemberMineAndClassesInfo {
    private String typeId;
    private String content;
    private List<GroupMemberClassesInfo> classes;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GroupMemberClassesInfo> getClasses() {
        return classes;
    }

    public void setClasses(List<GroupMemberClassesInfo> classes) {
        this.classes = classes;
    }
}
