/*
 * Package-private, so only code in the model package can create it; the fields are public and are
 * read and set directly.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

/**
 * Plain holder of a user's id, display name and portrait md5, kept in the in-memory users cache
 * and in Storage.
 */
class UserDesc {
    public UserDesc() {}

    public UserDesc(String id, String name, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
    }

    public String id;
    public String name;
    public String portrait;
}
