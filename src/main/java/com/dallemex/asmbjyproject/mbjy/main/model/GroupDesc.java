/*
 * Plain holder for a group id and name, cached by IMGroupUpdate and returned by Storage.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

class GroupDesc {
    public GroupDesc() {}

    public GroupDesc(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String id;
    public String name;
}
