/*
 * Shows a title-less message dialog with a close text and a confirm text. Confirm notifies
 * ConfirmListener and then dismisses, and close only dismisses. The dialog is shown from the
 * constructor, so the text setters relabel a dialog that is already visible. Touches outside it do
 * not close it.
 */
package com.nh.bizcard.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nh.bizcard.R;

public class MessageConfirmDialog extends Dialog implements View.OnClickListener   {

    private TextView closeView;
    private TextView confirmView;
    private TextView messageView;


    private ConfirmListener confirmListener;

    public MessageConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_a013_9p);

        closeView = findViewById(R.id.tv_close);
        confirmView = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_msg1);

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.setCanceledOnTouchOutside(false);
        show();
    }

    public void setCloseText(String closeText){
        closeView.setText(closeText);
    }
    public void setConfirmText(String confirmText){
        confirmView.setText(confirmText);
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tv_confirm case has no break, so it falls into tv_close and dismisses after the
        // listener runs. A listener must be set before confirm is tapped, since it is called
        // without a null check.
        switch (v.getId()) {
            case R.id.tv_confirm:
                confirmListener.onConfirm();
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
