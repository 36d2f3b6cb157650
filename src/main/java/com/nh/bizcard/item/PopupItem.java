package com.nh.bizcard.item;

/**
 * 목록 팝업(ItemListPopup)의 한 줄에 보이는 글.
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
