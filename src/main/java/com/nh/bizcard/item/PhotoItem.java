/*
 * Plain bean for one photo grid cell, holding an optional bitmap, an image URL and a placeholder
 * flag. Nothing here keeps these consistent, so a cell can hold both a bitmap and a URL, or be
 * marked as a placeholder while holding either.
 */
package com.nh.bizcard.item;

import android.graphics.Bitmap;

/**
 * One cell of the photo grid. Its own bitmap comes first; without one it loads from imageUrl. A
 * placeholder is an empty slot, not a photo.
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
