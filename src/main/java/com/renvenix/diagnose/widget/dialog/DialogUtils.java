/*
 * Keeps at most one non-cancelable progress dialog per Context: showProgress reuses the dialog and
 * updates its text, and dismissProgress removes and closes it. Calls for the same Context must
 * come in pairs, since only dismissProgress removes the entry.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One progress dialog per context (screen).
 */
public class DialogUtils {
    private static final Map<Context, ProgressDialog> progressDialogs = new WeakHashMap<>();

    public static void showProgress(Context context, String text) {
        ProgressDialog dialog = progressDialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            progressDialogs.put(context, dialog);
        }
        dialog.setMessage(text);
        dialog.show();
    }

    public static void dismissProgress(Context context) {
        // Removing the entry first means the next showProgress builds a fresh dialog; a context
        // with no dialog is ignored.
        ProgressDialog dialog = progressDialogs.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
