// Stand-in for the vehicle interface device (VCI): answers the two secure element commands from its own state.
package stubs;

import com.renvenix.physics.SeDevice;
import com.renvenix.physics.protocol.SeProtocol;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Read SE information: status 0, a 4-byte big-endian length, its SE id. Write licence: status 0 when
 * the licence's 4-byte length prefix matches its data length, else status 1.
 */
public class SeDeviceStandIn implements SeDevice {
    private final byte[] seId;

    public SeDeviceStandIn(byte[] seId) {
        this.seId = seId;
    }

    @Override
    public byte[] sendAndReceive(byte[] frame) {
        if (frame == null || frame.length == 0) {
            return null;
        }
        byte[] payload = Arrays.copyOfRange(frame, 1, frame.length);
        switch (frame[0]) {
            case SeProtocol.CMD_GET_SE_INFORMATION:
                return ByteBuffer.allocate(5 + seId.length).put((byte) 0).putInt(seId.length).put(seId).array();
            case SeProtocol.CMD_SET_LICENSE:
                if (payload.length >= 4 && ByteBuffer.wrap(payload).getInt() == payload.length - 4) {
                    return new byte[]{0};
                }
                return new byte[]{1};
            default:
                return new byte[]{(byte) 0xFF};
        }
    }
}
