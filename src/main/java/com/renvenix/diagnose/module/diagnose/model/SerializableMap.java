/*
 * Wraps a String-to-String map so it can go where a Serializable is needed; the map is kept by
 * reference, and serializing succeeds only if the map's own class is serializable.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A Map that can travel in a Bundle: raw data stream titles to the titles shown.
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public SerializableMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
