/*
 * A page-change listener for a ViewPager in the poster editor. The scroll, selection and
 * scroll-state callbacks all have empty bodies, so paging triggers no extra work here.
 */
package star.postermaker.activity;

import android.support.v4.view.ViewPager;

class PosterPagerListener implements ViewPager.OnPageChangeListener {

    final PosterMakerActivity activity;

    PosterPagerListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
