/*
 * Holds a title and a package name fixed at construction. There are no setters, and the
 * constructor accepts either value, null included, without checking.
 */
package com.nh.bizcard.item;

/**
 * One cell of the settings (더보기) grid: the title shown and the package name of the linked app.
 */
public class SettingItem {
    private String title;
    private String packageName;

    public SettingItem(String title, String packageName) {
        this.title = title;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }
}
