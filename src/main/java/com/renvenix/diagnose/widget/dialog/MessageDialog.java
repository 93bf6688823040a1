/*
 * An AlertDialog whose positive button can stay open after a click. setPositiveButton must be
 * called before show(), because its click handling is attached in the show listener.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An alert with a title, a message and one positive button.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * The button calls listener and, when dismiss is true, closes the dialog.
     */
    public void setPositiveButton(int text, final boolean dismiss, final View.OnClickListener listener) {
        // A null listener still makes the button appear; its real handler is swapped in once the
        // dialog is shown and the Button exists.
        setButton(BUTTON_POSITIVE, getContext().getString(text), (DialogInterface.OnClickListener) null);
        // AlertDialog closes on any button click; a listener set once shown decides instead.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss runs before the listener, so the listener sees a dialog that
                        // is already closing.
                        if (dismiss) {
                            dismiss();
                        }
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
            }
        });
    }
}
