/* Stand-in for the vendor's UI library (com.webcash.sws): the error dialog under its other name. */
package com.webcash.sws.ui;

import android.app.Activity;

public class UiHelper {
    public static void showError(Activity activity, String message, Exception exception) {
        ErrorDialog.show(activity, message, exception);
    }
}
