/*
 * A plain EditText with no behavior of its own; its one constructor is the one layout inflation
 * calls.
 */
package com.evratix.baseproject.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the user name.
 */
public class DeleteEditText extends EditText {
    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
