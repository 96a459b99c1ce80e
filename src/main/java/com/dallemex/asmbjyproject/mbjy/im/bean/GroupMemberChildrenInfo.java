/*
 * Holds one child's name and that child's list of parents. GroupMemberInfoActivity shows the name
 * as a row and the parents in its drawer, indexing this list by drawer position.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

import java.util.List;

/**
 * One child in the class's member list, with the child's parents.
 */
public class GroupMemberChildrenInfo {
    private String name;
    private List<GroupMemberParentsInfo> parents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GroupMemberParentsInfo> getParents() {
        return parents;
    }

    public void setParents(List<GroupMemberParentsInfo> parents) {
        this.parents = parents;
    }
}
