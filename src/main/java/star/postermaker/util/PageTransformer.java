package star.postermaker.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change effect: pages shrink and fade as they move away from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
        } else {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setAlpha(1 - Math.abs(position) / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
