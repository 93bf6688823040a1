/*
 * Eager process-wide singleton holding the current SeDevice. The field is volatile, so a device
 * set on one thread is seen by the others, and getCurrentDevice returns null until a device is
 * set.
 */
package com.renvenix.physics;

/**
 * Holds the connected device; the connection code sets it.
 */
public class SeSessionManager {
    private static final SeSessionManager instance = new SeSessionManager();
    private volatile SeDevice currentDevice;

    public static SeSessionManager getInstance() {
        return instance;
    }

    public SeDevice getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(SeDevice device) {
        currentDevice = device;
    }
}
