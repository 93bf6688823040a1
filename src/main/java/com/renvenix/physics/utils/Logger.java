/*
 * Thin wrappers over Android's Log.d and Log.i; isDebug is a flag for callers to read and is not
 * checked here.
 */
package com.renvenix.physics.utils;

import android.util.Log;

public class Logger {
    /** Whether debug details are logged. */
    public static boolean isDebug = false;

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
