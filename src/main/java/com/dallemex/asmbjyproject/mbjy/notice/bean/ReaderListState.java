/*
 * Holds the two class-grouped lists with getters and setters and no logic. It is not Serializable
 * itself; NoReadFragment takes a List of ReaderInfoOfClass on its own from its arguments under
 * "unReaded".
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.util.List;

/**
 * getReadDetail's reply: the notice's readers and non-readers, each grouped by class.
 */
public class ReaderListState {
    private List<ReaderInfoOfClass> readed;
    private List<ReaderInfoOfClass> unReaded;

    public List<ReaderInfoOfClass> getReaded() {
        return readed;
    }

    public void setReaded(List<ReaderInfoOfClass> readed) {
        this.readed = readed;
    }

    public List<ReaderInfoOfClass> getUnReaded() {
        return unReaded;
    }

    public void setUnReaded(List<ReaderInfoOfClass> unReaded) {
        this.unReaded = unReaded;
    }
}
