/*
 * Stand-in for the vendor's UI library (com.webcash.sws), which no registry serves: the error dialog.
 */
package com.webcash.sws.ui;

import android.app.Activity;
import android.app.AlertDialog;

public class ErrorDialog {
    public static void show(Activity activity, String message, Exception exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
