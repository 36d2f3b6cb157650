/*
 * Built entirely in the constructor: it fills in the message, lists each denied permission by its
 * label, and wires both buttons to onClick. onClick forwards to the listener given to
 * setActionListener.
 */
package com.nh.bizcard.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.popup.DialogActionListener;

/**
 * Tells which permissions are still denied, with the caller's message. Confirm and cancel go to
 * the DialogActionListener, which must dismiss the dialog; nothing else closes it.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    private DialogActionListener actionListener;

    public PermissionDialog(Context context, String[] deniedPermissions, String message) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_dialog);

        ((TextView) findViewById(R.id.tv_permission_message)).setText(message);

        // The label the system gives each permission, or the permission name itself if it has none
        PackageManager packageManager = context.getPackageManager();
        StringBuilder names = new StringBuilder();
        for (String permission : deniedPermissions) {
            CharSequence label = permission;
            try {
                label = packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Labels are joined one per line with a dash prefix, so two denied permissions give "-
            // A" and then "- B"; an empty array leaves the list blank.
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append("- ").append(label);
        }
        ((TextView) findViewById(R.id.tv_permission_list)).setText(names);

        findViewById(R.id.tv_permission_confirm).setOnClickListener(this);
        findViewById(R.id.tv_permission_cancel).setOnClickListener(this);

        // A transparent window background lets the layout's own shape show, and
        // setCancelable(false) stops the back key and outside touches from closing the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(false);
    }

    public void setActionListener(DialogActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing and the dialog stays up, because onClick never
        // dismisses it itself.
        if (actionListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_permission_confirm:
                actionListener.onConfirm();
                break;
            case R.id.tv_permission_cancel:
                actionListener.onCancel();
                break;
        }
    }
}
