package com.nh.bizcard.item;

import android.graphics.Bitmap;

/**
 * 사진 격자의 한 칸. 가진 비트맵이 먼저이고, 없으면 imageUrl에서 불러온다. placeholder는 사진이 아닌 빈 자리다.
 */
public class PhotoItem {
    private Bitmap bitmap;
    private String imageUrl;
    private boolean placeholder;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }
}
