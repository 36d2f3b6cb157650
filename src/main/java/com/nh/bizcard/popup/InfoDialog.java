/*
 * Shows a title-less dialog with one message and a close text. The constructor shows it
 * immediately, so setMessage changes the text of a dialog that is already visible. Touches outside
 * the dialog do not close it.
 */
package com.nh.bizcard.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nh.bizcard.R;

public class InfoDialog extends Dialog implements View.OnClickListener  {

    TextView  messageView;

    public InfoDialog(Context context) {
        super(context);
        // The title feature must be removed before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_info);
        messageView = findViewById(R.id.tv_message);
        TextView closeView = findViewById(R.id.tv_close);

        closeView.setOnClickListener(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.setCanceledOnTouchOutside(false);
        show();
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Only tv_close has this listener attached, so its case is the only one that can match.
        switch (v.getId()){
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
