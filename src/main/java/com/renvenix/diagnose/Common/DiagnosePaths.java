/*
 * Builds the folder path for one device serial under the app's private files directory;
 * IconManager looks for installed vehicle software under this folder.
 */
package com.renvenix.diagnose.Common;

import android.content.Context;

public class DiagnosePaths {
    /**
     * The folder of one serial number's files: the app's files dir + serial + "/".
     */
    public static String getSerialDir(Context context, String serial) {
        return context.getFilesDir().getPath() + "/" + serial + "/";
    }
}
