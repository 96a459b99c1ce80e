/*
 * Holds a uuid, a type id and a content string with plain getters and setters; content is stored
 * as given and never parsed here.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class MyInfo {

    private String uuid;
    private String typeId;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
