/*
 * Full-screen dialog that shows how many VIN uses are left and offers a confirm button and a close
 * icon. The count is read from the shared DiagnoseState.vinInfo when the dialog is built, so that
 * object must be set before construction. The type argument picks one of two layouts and how the
 * remaining count is worked out. Confirm calls the supplied listener and then closes the dialog.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.DiagnoseState;
import com.renvenix.x431.diag.R;

public class VinDialog extends Dialog {
    private OnConfirmListener listener;

    public VinDialog(Context context, int type, OnConfirmListener listener) {
        super(context, R.style.daig);
        // Views are built before the listener field is set; this works because the click handler
        // reads the field only when clicked.
        setupViews(type);
        Window window = getWindow();
        this.listener = listener;
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Width and height are set to the display's full pixel size, with the window centred.
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // A zero alpha makes the decor background fully transparent, so only the layout's own
            // content is visible.
            window.getDecorView().getBackground().setAlpha(0);
        }

    }

    private void setupViews(int type) {
        String vinContent="";
        // Example with free_num 5 and a list of 2 entries: type 0 shows "VIN*3", any other type
        // shows "VIN*2", because it subtracts one more; a null list shows "VIN*5" for both.
        if (type==0){
            setContentView(R.layout.driver_home_vin_diag_layout);
            if (DiagnoseState.vinInfo.getList()==null){
                vinContent="VIN*"+DiagnoseState.vinInfo.getFree_num();
            }else {
                vinContent="VIN*"+(DiagnoseState.vinInfo.getFree_num()-DiagnoseState.vinInfo.getList().size());
            }
        }else{
            setContentView(R.layout.driver_vin_diag_layout);
            if (DiagnoseState.vinInfo.getList()==null){
                vinContent="VIN*"+DiagnoseState.vinInfo.getFree_num();
            }else {
                vinContent="VIN*"+(DiagnoseState.vinInfo.getFree_num()-DiagnoseState.vinInfo.getList().size()-1);
            }
        }

        TextView textView = findViewById(R.id.tv_vin_num);
        textView.setText(vinContent);

        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the go button does nothing and the dialog stays open; with
                // one, onConfirm runs before dismiss.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }

            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window layout again when the dialog is created, so it fills the parent in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void show() {
        super.show();
    }


    public interface OnConfirmListener {
        void onConfirm();
    }


}
