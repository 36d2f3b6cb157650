/*
 * Mutable holder pairing a position and a label with a list of Receipt objects and a selection
 * flag, read and written through plain getters and setters.
 */
package com.nh.bizcard.adapter.item;

import com.nh.bizcard.item.Receipt;

import java.util.ArrayList;

public class ReceiptItem {
    private int position;
    private String label;
    private ArrayList<Receipt> receipts;
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<Receipt> getReceipts() {
        return receipts;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getReceipts.
     */
    public void setReceipts(ArrayList<Receipt> list) {
        this.receipts = list;
    }
}
