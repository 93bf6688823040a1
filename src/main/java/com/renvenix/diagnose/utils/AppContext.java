/*
 * Static holder of the application context for code that has no Context of its own. getContext
 * returns null until setContext runs, and ScreenUtils depends on it.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

/**
 * Holds the application context; the application sets it when it starts.
 */
public class AppContext {
    private static Context context;

    public static void setContext(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
