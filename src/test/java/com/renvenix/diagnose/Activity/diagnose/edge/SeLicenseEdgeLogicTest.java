/*
 * Runs SeLicenseEdgeLogic end to end with a SeDeviceStandIn, with lambda devices and with no
 * device, and checks which dialog each outcome ends in and what it reports. runStep hands the
 * device to the shared SeSessionManager and starts the logic. It then waits for a MessageDialog to
 * replace the progress dialog, confirms it and returns its text. The tests compare that text with
 * the formatted failure strings. A further test checks the conversions between an int and four
 * bytes.
 */
package com.renvenix.diagnose.Activity.diagnose.edge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import com.renvenix.diagnose.utils.LicenseManager;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogic;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogicCallback;
import com.renvenix.physics.SeDevice;
import com.renvenix.physics.SeSessionManager;
import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.SeDeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SeLicenseEdgeLogicTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> reports = new ArrayList<>();

    /**
     * Runs the step against device, waits for its dialog, confirms it and returns the dialog's text;
     * the callback's reports go to reports.
     */
    public static String runStep(Activity activity, SeDevice device, final List<String> reports)
            throws InterruptedException {
        // runStep passes the device only through this singleton, so every call replaces the
        // previous run's device, and null means no device at all.
        SeSessionManager.getInstance().setCurrentDevice(device);
        SeLicenseEdgeLogic logic = new SeLicenseEdgeLogic();
        logic.diagnoseInit(activity, new DiagnoseEdgeParameters(), new IDiagnoseEdgeLogicCallback() {
            @Override
            public void diagnoseStartSuccessfully(IDiagnoseEdgeLogic current, IDiagnoseEdgeLogic next) {
                reports.add("diagnoseStartSuccessfully");
            }

            @Override
            public void diagnoseStartFailed(IDiagnoseEdgeLogic current, IDiagnoseEdgeLogic next) {
                reports.add("diagnoseStartFailed");
            }
        });
        // The progress dialog must already be showing when diagnoseStart returns, so it is checked
        // straight away.
        logic.diagnoseStart();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        reports.add("progress shown");
        // Polls for up to 200 × 50 ms, about ten seconds, idling the main looper each time so that
        // posted results can show their dialog. If no MessageDialog appears, the cast below throws
        // ClassCastException.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof MessageDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // The result dialog is expected to replace the progress dialog, not stack on top of it.
        assertFalse(progress.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Idling after the click lets the button's handling run before the test checks that the
        // dialog is gone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return message;
    }

    private String runStep(SeDevice device) throws InterruptedException {
        return runStep(activity, device, reports);
    }

    private String text(int id, String code) {
        // Fills the resource's format placeholder with the failure code. An empty code leaves
        // nothing in its place.
        return String.format(activity.getString(id), code);
    }

    @Test
    public void refusedLicenceReportsFailure() throws Exception {
        // the licence server is the API stand-in that ApiStandInListener started
        assertEquals(text(R.string.vci_get_control_information_failed, "403"),
                runStep(new SeDeviceStandIn(new byte[]{0x12, 0x34, 0x56})));
        // The message carries 403, the code in the licence server's refusal. The failure is
        // reported once, after the progress dialog, and never as a success.
        assertEquals("[progress shown, diagnoseStartFailed]", reports.toString());
    }

    @Test
    public void eachFailureShowsItsDialog() throws Exception {
        // With no device, the licence step fails with an empty code.
        assertEquals(text(R.string.vci_get_license_failed, ""), runStep(null));
        // A lambda serves as the device and answers every frame with the same bytes. This one-byte
        // reply puts 5 into the message as its code.
        assertEquals(text(R.string.vci_get_license_failed, "5"), runStep(frame -> new byte[]{5}));
        // The reply claims 9 bytes of SE information but holds 2.
        assertEquals(text(R.string.vci_get_control_information_failed, ""),
                runStep(frame -> new byte[]{0, 0, 0, 0, 9, 1, 2}));
        // No licence server answers on this port.
        String server = System.setProperty(LicenseManager.URL_PROPERTY, "http://localhost:1/");
        try {
            // A server that cannot be reached turns into code -2 instead of a code from a reply.
            assertEquals(text(R.string.vci_get_control_information_failed, "-2"),
                    runStep(new SeDeviceStandIn(new byte[]{1})));
        } finally {
            // Restores the previous URL so that later runs reach the usual licence server again.
            System.setProperty(LicenseManager.URL_PROPERTY, server);
        }
        // Each of the four runs reported failure exactly once.
        assertEquals(4, Collections.frequency(reports, "diagnoseStartFailed"));
        assertFalse(reports.contains("diagnoseStartSuccessfully"));
    }

    @Test
    public void intAndBytesRoundTrip() {
        // The bytes are big-endian: 258 is 0x00000102, so the bytes are 0, 0, 1, 2.
        assertArrayEquals(new byte[]{0, 0, 1, 2}, SeLicenseEdgeLogic.intToBytes(258));
        // The round trip must hold for zero, the extremes and negative values, whose sign bit
        // lives in the first byte.
        for (int value : new int[]{0, 258, 0x12345678, Integer.MAX_VALUE, -1, Integer.MIN_VALUE}) {
            assertEquals(value, SeLicenseEdgeLogic.bytesToInt(SeLicenseEdgeLogic.intToBytes(value)));
        }
        // The lower bytes are read unsigned, so 0xFF adds 0xFF in its own place instead of
        // spreading sign bits. 0x80 in front makes the result negative.
        assertEquals(0x80FF0001, SeLicenseEdgeLogic.bytesToInt(new byte[]{(byte) 0x80, (byte) 0xFF, 0, 1}));
    }
}
