/*
 * Scales and shifts ViewPager pages into a carousel look, based on how far each page's center is
 * from the pager's center. The parent pager is looked up from the first page transformed and then
 * cached, so one instance serves one pager. The pos argument is ignored; offsets come from
 * measured layout positions and the current scroll.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {

    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public CarouselEffectTransformer(Context context) {
        // Horizontal shift applied at an offset rate of 1: 180 dp converted to pixels with
        // rounding.
        this.maxTranslateOffsetX = dp2px(context, 180);
    }

    @Override
    public void transformPage(View view, float pos) {

        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // Example: a pager 1000 px wide with a page center 500 px right of the pager center gives
        // offsetRate 0.19 and scale 0.81. The translation of -0.19 × maxTranslateOffsetX pulls the
        // page back toward the center.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        // Scale reaches zero only when the center offset is about 2.6 pager widths (1 / 0.38).
        // Pages that far away keep whatever scale and translation they had last.
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
        // Elevation equals the scale factor, so the page nearest the center draws above its
        // neighbours. This line runs even when the scale factor is zero or negative.
        ViewCompat.setElevation(view, scaleFactor);
    }

    private int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 180 dp at density 2.75 gives 495.5, which truncates to 495.
        return (int) (dipValue * scale + 0.5f);
    }

}
