/*
 * Scales each page by its distance from the centre: position 0 gives 1, 0.5 gives 0.925, and 1 or
 * beyond stays at 0.85.
 */
package com.velvovan.caicustommade.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片切换效果：当前卡片原大，两侧卡片缩小
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
