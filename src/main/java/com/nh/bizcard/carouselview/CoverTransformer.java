/*
 * Page transformer that rotates, shrinks and shifts each ViewPager page according to its position,
 * where 0 is the centred page and -1 and 1 are its neighbours. Each effect runs only when its
 * factor is non-zero, and every call logs the position.
 */
package com.nh.bizcard.carouselview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import base.framework.app.log.Logger;

public class CoverTransformer implements ViewPager.PageTransformer {

    private float scale = 0f, translation = 0f, spread = 0f,rotation=0f;

    public CoverTransformer(float scale, float translation, float spread,float rotation) {
        this.scale = scale;
        this.translation = translation;
        this.spread = spread;
        this.rotation=rotation;
    }

    @Override
    public void transformPage(View page, float position) {
        float targetRotation = rotation;
        Logger.log("CoverTransformer", "position:" + position);
        if (rotation != 0f) {
            // The angle grows with distance from the centre but is capped at rotation; e.g.
            // rotation 30 at position 0.5 gives 15.
            targetRotation = Math.min(rotation, Math.abs(position * rotation));
            // pages left of the centre keep the positive angle, the others turn the other way
            if (!(position < 0f)) {
                targetRotation = -targetRotation;
            }
            page.setRotationY(targetRotation);
        }
        if (scale != 0f) {
            // Scale is held between 0.7 and 0.9, so even the centred page is drawn at 0.9; e.g.
            // scale 0.3 at position 1 gives 0.7.
            float targetScale = MathUtils.clamp(1f - Math.abs(scale * position), 0.7f,0.9f);
            page.setScaleX(targetScale);
            page.setScaleY(targetScale);
        }
        if (translation != 0f) {
            float targetTranslation = translation * position;
            if (spread != 0f) {
                float targetSpread =  MathUtils.clamp(Math.abs(spread * position), 0, 0);
                if (!(position > 0f)) {
                    targetSpread = -targetSpread;
                }
                targetTranslation += targetSpread;
            }
            page.setTranslationX(targetTranslation);
        }
    }
}
