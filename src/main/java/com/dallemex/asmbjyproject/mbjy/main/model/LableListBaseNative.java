/*
 * Stores one label's id and name as a row of a LitePal table; extending DataSupport gives each
 * instance LitePal's save, update and delete.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import org.litepal.crud.DataSupport;

public class LableListBaseNative extends DataSupport {

    private String lableId;
    private String lableName;

    public String getLableId() {
        return lableId;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }
}
