/*
 * Declares the confirm and cancel callbacks that ButtonDialog calls for its select and cancel
 * buttons.
 */
package com.nh.bizcard.popup;

public interface DialogActionListener {
    void onConfirm();
    void onCancel();
}
