/*
 * Shows a short Toast in the given context; the view argument is never used by the toast.
 */
package com.renvenix.framework.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Shows text in a short Toast; view is the screen part it concerns (may be null).
     */
    public static void show(View view, Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
