/*
 * Runs as one step in a chain of diagnose edge logic and licenses the connected device's secure
 * element. diagnoseStart reads the secure element information from the current device on a
 * background thread, requests a license for it through LicenseManager, and writes the returned
 * license back to the device. Each device reply starts with a status byte where zero means
 * success. Success posts diagnoseStartSuccessfully with next() through the handler. Each failure
 * becomes a handler message that dismisses the progress dialog and shows an error dialog; its
 * confirm button reports diagnoseStartFailed. diagnoseInit must run before diagnoseStart so that
 * context and callback are set.
 */
package com.renvenix.diagnose.Activity.diagnose.edge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renvenix.diagnose.utils.LicenseManager;
import com.renvenix.diagnose.widget.dialog.DialogUtils;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogic;
import com.renvenix.diagnosemodule.IDiagnoseEdgeLogicCallback;
import com.renvenix.physics.SeSessionManager;
import com.renvenix.physics.protocol.SeProtocol;
import com.renvenix.physics.utils.ByteUtils;
import com.renvenix.physics.utils.Logger;
import com.renvenix.x431.diag.R;

import org.bouncycastle.util.Arrays;

public class SeLicenseEdgeLogic implements IDiagnoseEdgeLogic {
    private static final String TAG = "a";
    /**
     * Following step in the chain, set by setNext and passed to the callback on both success and
     * failure.
     */
    private IDiagnoseEdgeLogic next;
    private Context context;
    private DiagnoseEdgeParameters parameters;
    private IDiagnoseEdgeLogicCallback callback;

    /**
     * Message codes read by the handler; for the *_CODE_FAILED codes, arg1 carries the status code
     * from the device or server.
     */
    private final int MSG_SE_FAILED = 0;
    private final int MSG_LICENSE_FAILED = 1;
    //获取v2版Control 的 CODE 失败
    private final int MSG_CONTROL_FAILED = 2;
    private final int MSG_CONTROL_CODE_FAILED = 3;
    //设置授权的control信息失败
    private final int MSG_SET_CONTROL_FAILED = 4;
    private final int MSG_LICENSE_CODE_FAILED = 5;
    private final int MSG_SET_CONTROL_CODE_FAILED = 6;

    /**
     * Only stores its arguments; the handler, dialogs and background thread read them later.
     */
    @Override
    public void diagnoseInit(Context context, DiagnoseEdgeParameters parameters, IDiagnoseEdgeLogicCallback callback) {
        if(Logger.isDebug)
            Logger.debug(TAG, "CarGeniusDiagnoseEdgeLogic diagnoseInit");
        this.context = context;
        this.parameters = parameters;
        this.callback = callback;
    }

    @Override
    public boolean isNeedBreak() {
        return false;
    }

    @Override
    public void startFailedAction() {

    }

    @Override
    public boolean isForbidden() {
        return true;
    }

    @Override
    public IDiagnoseEdgeLogic next() {
        return next;
    }

    @Override
    public void setNext(IDiagnoseEdgeLogic diagnoseEdgeLogic) {
        next = diagnoseEdgeLogic;
    }

    @Override
    public void diagnoseStart() {
        // The handler's failure cases dismiss this progress dialog; the success path does not
        // dismiss it here.
        DialogUtils.showProgress(this.context, context.getString(R.string.vci_logining));
        // The device and license calls block, so they run on a new thread, and results return
        // through the handler.
        new Thread() {
            @Override
            public void run() {
                byte[] seInformation =
                        SeProtocol.getSeInformation(SeSessionManager.getInstance().getCurrentDevice());
                if (seInformation != null) {
                    // A nonzero first byte is reported as MSG_LICENSE_CODE_FAILED with that byte
                    // in arg1; the byte is sign-extended, so 0xFF shows as -1.
                    if (seInformation[0] != 0) {
                        handler.obtainMessage(MSG_LICENSE_CODE_FAILED, seInformation[0], 0).sendToTarget();
                        return;
                    }
                    LicenseManager licenseManager = new LicenseManager(context);
                    try {
                        // Bytes 1 to 4 hold the payload length, read big-endian: 00 00 01 0A gives
                        // 266, so bytes 5 to 270 are copied next. A length running past the reply
                        // throws and is reported as MSG_CONTROL_FAILED.
                        byte[] lengthBytes = new byte[4];
                        System.arraycopy(seInformation, 1, lengthBytes, 0, 4);
                        int seDataLength = bytesToInt(lengthBytes);
                        if (Logger.isDebug)
                            Logger.debug(TAG, "getSEInformation seDataLengthBytes="
                                    + ByteUtils.bytesToHexString(lengthBytes) + " seDataLength ="
                                    + seDataLength);
                        byte[] seInformationBytes = new byte[seDataLength];
                        System.arraycopy(seInformation, 5, seInformationBytes, 0, seDataLength);
                        if (Logger.isDebug)
                            Logger.debug(TAG, "getSEInformation lience ="
                                    + ByteUtils.bytesToHexString(seInformationBytes));
                        // The payload is sent as a hex string; the first two arguments are passed
                        // empty.
                        LicenseManager.LicenseResult licenseResult = licenseManager.requestLicense("",
                                "", ByteUtils.bytesToHexString(seInformationBytes));
                        Message message;
                        // Code 0 means a license came back; its hex data is decoded and framed as
                        // a four-byte big-endian length followed by the bytes. For example, 3
                        // bytes become 00 00 00 03 followed by the data, 7 bytes in all.
                        if (licenseResult != null && licenseResult.getCode() == 0) {
                            byte[] licenseVersion2 = ByteUtils.hexStringToBytes(licenseResult.getData());
                            //处理version2 的License
                            //v2版Licence数据为：int型（4字节）数据长度+数据
                            byte[] licenseResultBytes = new byte[licenseVersion2.length + 4];
                            System.arraycopy(intToBytes(licenseVersion2.length), 0, licenseResultBytes,
                                    0, 4);
                            System.arraycopy(licenseVersion2, 0, licenseResultBytes, 4,
                                    licenseVersion2.length);
                            //licence 传下去
                            byte[] license = SeProtocol.setLicense(SeSessionManager.getInstance().getCurrentDevice(),
                                    licenseResultBytes);
                            // No reply from the device is MSG_SET_CONTROL_FAILED; a reply whose
                            // first byte is nonzero is MSG_SET_CONTROL_CODE_FAILED with that byte
                            // in arg1.
                            if (license == null) {
                                message = handler.obtainMessage(MSG_SET_CONTROL_FAILED);
                            } else {
                                if (license[0] == 0) {
                                    // On success the method returns before the shared
                                    // sendToTarget, and the callback runs on the handler's thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.diagnoseStartSuccessfully(SeLicenseEdgeLogic.this, next());
                                            }
                                        }
                                    });
                                    return;
                                }
                                message = handler.obtainMessage(MSG_SET_CONTROL_CODE_FAILED, license[0], 0);
                            }
                        } else {
                            // -2 marks a null license result, so it can be told apart from a code
                            // returned by the server.
                            int result = -2;
                            if (licenseResult != null) {
                                result = licenseResult.getCode();
                            }
                            message = handler.obtainMessage(MSG_CONTROL_CODE_FAILED,
                                    result, 0);
                        }
                        message.sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(MSG_CONTROL_FAILED).sendToTarget();
                    }
                } else {
                    // A null secure element reply means nothing was read from the device.
                    handler.obtainMessage(MSG_LICENSE_FAILED).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public int getSortNo() {
        return 0;
    }

    /**
     * Created with the thread that constructs this object. Cases with a code format arg1 into the
     * error text; the other cases format it with an empty string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SE_FAILED:
                    DialogUtils.dismissProgress(context);
                    String errorTips = context
                            .getString(R.string.vci_mcu_se_failed);
                    showErrorDialog(R.string.custom_diaglog_title, errorTips);
                    break;
                case MSG_LICENSE_FAILED:
                    DialogUtils.dismissProgress(context);
                    String licenceError = String.format(context
                            .getString(R.string.vci_get_license_failed), "");
                    showErrorDialog(R.string.custom_diaglog_title, licenceError);
                    break;
                case MSG_LICENSE_CODE_FAILED:
                    DialogUtils.dismissProgress(context);
                    String licenceCodeError = String.format(context
                            .getString(R.string.vci_get_license_failed), msg.arg1 + "");
                    showErrorDialog(R.string.custom_diaglog_title, licenceCodeError);
                    break;
                case MSG_CONTROL_FAILED:
                    DialogUtils.dismissProgress(context);
                    String getControlError = String.format(context
                            .getString(R.string.vci_get_control_information_failed), "");
                    showErrorDialog(R.string.custom_diaglog_title, getControlError);
                    break;
                case MSG_CONTROL_CODE_FAILED:
                    DialogUtils.dismissProgress(context);
                    String getControlCodeError = String.format(context
                            .getString(R.string.vci_get_control_information_failed), msg.arg1 + "");
                    showErrorDialog(R.string.custom_diaglog_title, getControlCodeError);
                    break;
                case MSG_SET_CONTROL_FAILED:
                    DialogUtils.dismissProgress(context);
                    String setControlError = String.format(context
                            .getString(R.string.vci_set_control_information_failed), "");
                    showErrorDialog(R.string.custom_diaglog_title, setControlError);
                    break;
                case MSG_SET_CONTROL_CODE_FAILED:
                    DialogUtils.dismissProgress(context);
                    String setcontrolCode = String.format(context
                            .getString(R.string.vci_set_control_information_failed), msg.arg1 + "");
                    showErrorDialog(R.string.custom_diaglog_title, setcontrolCode);
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * The dialog cannot be cancelled, so the chain continues only through its confirm button,
     * which reports failure with next().
     */
    private void showErrorDialog(int title, String content) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setTitle(title);
        messageDialog.setMessage(content);
        messageDialog.setCancelable(false);
        messageDialog.setPositiveButton(R.string.btn_confirm, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.diagnoseStartFailed(SeLicenseEdgeLogic.this, next());
                        }
                    }
                });
        messageDialog.show();
    }

    /**
     * Fills the bytes least significant first, then reverses them to big-endian: 266 becomes 00 00
     * 01 0A.
     */
    public static byte[] intToBytes(int length) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (length & 0xFF);
        for (int i = 1; i < bytes.length; i++) {
            length = length >> 8;
            bytes[i] = (byte) (length & 0xFF);
        }
        return Arrays.reverse(bytes);
    }

    /**
     * Reads the first four bytes big-endian, masking each to 0–255 so sign bits do not spread: 00
     * 00 01 0A gives 1*256+10 = 266. Bytes after the fourth are ignored, and a top byte of 0x80 or
     * more gives a negative result.
     */
    public static int bytesToInt(byte[] value) {
        int int_value = 0;
        for (int i = 0; i < 4; i++) {
            int_value = int_value + ((value[i] & 0xFF) << (8 * (4 - i - 1)));
        }
        return int_value;
    }

    @Override
    public String toString() {
        String nextMsg;
        if (next() == null) {
            nextMsg = "next() is null";
        } else {
            nextMsg = "next() is not null";
        }
        return TAG + " isForbidden()=" + isForbidden() + " ,getSortNo()=" + getSortNo() + ",  " + nextMsg;
    }
}
