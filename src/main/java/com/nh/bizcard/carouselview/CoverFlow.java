/*
 * Applies a cover-flow page animation to a ViewPager. A Builder collects the pager and the effect
 * amounts, and build passes it to the constructor, which copies the values and installs a
 * CoverTransformer on the pager; with no pager set, nothing is installed.
 */
package com.nh.bizcard.carouselview;

import androidx.viewpager.widget.ViewPager;

public class CoverFlow {

    private final float scale,translation,spread,rotation;
    private final ViewPager viewPager;

    public CoverFlow(CoverFlow.Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        }
        this.viewPager = builder.viewPager;
        this.scale = builder.scale;
        this.translation = builder.translation;
        this.spread = builder.spread;
        this.rotation = builder.rotation;

        if (viewPager != null) {
            // false keeps the pager's normal page drawing order instead of reversing it.
            viewPager.setPageTransformer(false, new CoverTransformer(scale, translation, spread,rotation));
        }
    }

    public static class Builder {
        private ViewPager viewPager;
        /**
         * Any amount left unset stays 0, and CoverTransformer skips each effect whose amount is 0.
         */
        private float scale, translation, spread,rotation;

        public CoverFlow build() {
            return new CoverFlow(this);
        }

        public Builder setTranslation(float translation) {
            this.translation = translation;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setSpread(float spread) {
            this.spread = spread;
            return this;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }
    }
}
