/*
 * Holds one line's text, which is fixed when the item is built because the class has no setter.
 */
package com.nh.bizcard.item;

/**
 * The text shown on one line of the list popup (ItemListPopup).
 */
public class PopupItem {
    private String name;

    public PopupItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
