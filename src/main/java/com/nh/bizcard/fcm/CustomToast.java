/*
 * Shows a toast pinned to the top of the screen, using a view inflated from a custom layout that
 * carries the message text; the caller supplies the text and a Toast duration constant.
 */
package com.nh.bizcard.fcm;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nh.bizcard.R;

public class CustomToast extends Toast {
    /**
     * Kept so that showMessage can reach the layout inflater service after construction.
     */
    private Context context;

    public CustomToast(Context context) {
        super(context);
        this.context = context;
    }

    private void applyToastSettings(Toast toast, View view, int length){
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(length);
        toast.setView(view);
        toast.show();
    }

    public void showMessage(String message, int length) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.comm_toast, null);
        TextView textView = layout.findViewById(R.id.tv_Message);
        textView.setText(message);
        applyToastSettings(this,layout,length);
    }
}
