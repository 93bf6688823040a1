/*
 * Finds, for a device serial and a vehicle software id, the newest installed version folder that
 * holds the requested language's ini file. getInstance keeps one instance tied to the application
 * context. getSoftVersion lists the software's folder under DiagnosePaths' serial directory, keeps
 * only folders named V<major>.<minor>, and ranks them by number.
 */
package com.renvenix.diagnose.module.icon;

import android.content.Context;

import com.renvenix.diagnose.Common.DiagnosePaths;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Knows the vehicle software installed under a serial number's folder.
 */
public class IconManager {
    /**
     * Matches the whole name: V10.20 or v10.20 pass, while V10 or V10.20a do not; the two groups
     * are the major and minor numbers.
     */
    private static final Pattern VERSION_DIR = Pattern.compile("[Vv](\\d+)\\.(\\d+)");
    private static IconManager instance;
    private final Context context;

    private IconManager(Context context) {
        this.context = context;
    }

    public static synchronized IconManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context, as when a new Application is created, replaces the
        // instance, so an old context is never reused.
        if (instance == null || instance.context != app) {
            instance = new IconManager(app);
        }
        return instance;
    }

    /**
     * The newest version folder (named like V10.20) under
     * <serial dir>Diagnostic/Vehicles/<softId>/ that holds <lan>.ini; null when there is none.
     */
    public String getSoftVersion(String serial, String softId, String lan) {
        File[] dirs = new File(DiagnosePaths.getSerialDir(context, serial)
                + "Diagnostic/Vehicles/" + softId).listFiles();
        String newest = null;
        long newestRank = -1;
        // listFiles returns null when the folder is missing or is not a directory, so a software
        // that is not installed gives null rather than an exception.
        if (dirs == null) {
            return null;
        }
        for (File dir : dirs) {
            Matcher m = VERSION_DIR.matcher(dir.getName());
            if (!m.matches() || !new File(dir, lan + ".ini").isFile()) {
                continue;
            }
            // Major counts a million times minor, so V10.2 (10000002) beats V9.99 (9000099), where
            // a text comparison would pick V9.99.
            long rank = Long.parseLong(m.group(1)) * 1000000L + Long.parseLong(m.group(2));
            // The comparison is strict, so among equal ranks such as V1.5 and V1.05 the first
            // folder listed wins.
            if (rank > newestRank) {
                newestRank = rank;
                newest = dir.getName();
            }
        }
        return newest;
    }
}
