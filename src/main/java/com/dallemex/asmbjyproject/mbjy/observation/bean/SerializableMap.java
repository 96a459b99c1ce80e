/*
 * Wraps a String-keyed map as Serializable; writing it out needs the map and its values
 * serializable.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap<T> implements Serializable {
    private Map<String,T> map;

    public Map<String, T> getMap() {
        return map;
    }

    public void setMap(Map<String, T> map) {
        this.map = map;
    }
}
