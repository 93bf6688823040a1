package com.renvenix.physics;

/**
 * The connected vehicle interface device, as the secure element commands see it.
 */
public interface SeDevice {
    /**
     * Sends one command frame and returns the device's reply, null when there is none.
     */
    byte[] sendAndReceive(byte[] frame);
}
