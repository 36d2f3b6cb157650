package com.nh.bizcard.item;

/**
 * 설정(더보기) 격자의 한 칸: 보이는 제목과 연결된 앱의 패키지명.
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
