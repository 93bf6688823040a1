/*
 * Builds frames with a one-byte command and exchanges them with an SeDevice. A missing device, no
 * reply and an empty reply all become null, so callers check a single case.
 */
package com.renvenix.physics.protocol;

import com.renvenix.physics.SeDevice;

/**
 * The secure element commands: a frame is the command byte followed by its payload; a reply
 * starts with a status byte (0 = done).
 */
public class SeProtocol {
    public static final byte CMD_GET_SE_INFORMATION = 0x01;
    public static final byte CMD_SET_LICENSE = 0x02;

    /**
     * Reply: status, then a 4-byte big-endian length and that many SE information bytes.
     */
    public static byte[] getSeInformation(SeDevice device) {
        return send(device, CMD_GET_SE_INFORMATION, new byte[0]);
    }

    /**
     * license is a 4-byte big-endian length followed by the licence data. Reply: status.
     */
    public static byte[] setLicense(SeDevice device, byte[] license) {
        return send(device, CMD_SET_LICENSE, license);
    }

    private static byte[] send(SeDevice device, byte command, byte[] payload) {
        if (device == null) {
            return null;
        }
        // The frame is the payload shifted by one byte: setLicense with a 4-byte length plus 100
        // licence bytes sends 105 bytes, and getSeInformation sends the command byte alone.
        byte[] frame = new byte[payload.length + 1];
        frame[0] = command;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        byte[] reply = device.sendAndReceive(frame);
        // A non-null result always has at least the status byte.
        return reply == null || reply.length == 0 ? null : reply;
    }
}
