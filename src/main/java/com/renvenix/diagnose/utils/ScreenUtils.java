/*
 * Reads the current display size through AppContext's context, so it throws NullPointerException
 * if called before AppContext.setContext.
 */
package com.renvenix.diagnose.utils;

import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * {width, height} in pixels of the application context's display.
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
