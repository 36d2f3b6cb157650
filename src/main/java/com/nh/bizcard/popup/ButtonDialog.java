/*
 * Puts a caller-supplied view in a title-less, fullscreen dialog with a transparent background,
 * and forwards its two buttons to a DialogActionListener. The view must contain btnCacel and
 * btnSelect. Neither button dismisses the dialog, so the listener decides when it closes.
 * setListener must be called before either button is tapped, because both handlers call the
 * listener without a null check.
 */
package com.nh.bizcard.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.nh.bizcard.R;

public class ButtonDialog extends Dialog {
    private DialogActionListener listener;
    private View contentView;

    public ButtonDialog(Context context, View view) {
        super(context);
        contentView = view;
        // The no-title feature has to be requested before setContentView, which the platform
        // requires for requestFeature.
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.setCanceledOnTouchOutside(false);

        super.setContentView(contentView);

        super.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Button btnCancel =  view.findViewById(R.id.btnCacel);
        Button btnSelect = view.findViewById(R.id.btnSelect);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
            }
        });
    }

    public void setListener(DialogActionListener listener){
        this.listener = listener;
    }



}
