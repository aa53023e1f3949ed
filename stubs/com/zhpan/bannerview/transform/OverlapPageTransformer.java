// Stand-in for bannerviewpager (io.github.zhpanvip:bannerviewpager), not served by any reachable registry: lays the pages beside the
// current one under it, scaled, turned and faded, with a gap between them.
package com.zhpan.bannerview.transform;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    private final int orientation;
    private final float minScale;
    private final float unSelectedItemRotation;
    private final float unSelectedItemAlpha;
    private final float itemGap;

    public OverlapPageTransformer(int orientation, float minScale, float unSelectedItemRotation,
                                  float unSelectedItemAlpha, float itemGap) {
        if (minScale < 0f || minScale > 1f) {
            throw new IllegalArgumentException("minScale value should be between 1.0 to 0.0");
        }
        if (unSelectedItemAlpha < 0f || unSelectedItemAlpha > 1f) {
            throw new IllegalArgumentException("unSelectedItemAlpha value should be between 1.0 to 0.0");
        }
        this.orientation = orientation;
        this.minScale = minScale;
        this.unSelectedItemRotation = unSelectedItemRotation;
        this.unSelectedItemAlpha = unSelectedItemAlpha;
        this.itemGap = itemGap;
    }

    @Override
    public void transformPage(View page, float position) {
        float scaleFactor = -minScale * ease(position) + 1;
        float alphaFactor = -(1 - unSelectedItemAlpha) * ease(position) + 1;
        page.setElevation(-Math.abs(position));
        if (position <= 0f) {
            page.setTranslationX(gap(page) * position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(-unSelectedItemRotation * ease(position));
            page.setAlpha(alphaFactor);
        } else if (position <= 1f) {
            page.setTranslationX(-gap(page) * position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(unSelectedItemRotation * ease(position));
            page.setAlpha(alphaFactor);
        }
    }

    private float gap(View page) {
        int size = orientation == ViewPager2.ORIENTATION_VERTICAL ? page.getHeight() : page.getWidth();
        return size * (minScale / 2) - itemGap;
    }

    private static float ease(float position) {
        float p = Math.abs(position);
        return Math.min(1f, p);
    }
}
