/*
 * On each page change, selects the matching tab in the host's navigation and hides the image
 * container with hideAnimation if it is showing.
 */
package star.postermaker.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class SelectPhotoPageListener extends ViewPager.SimpleOnPageChangeListener
{
    final SelectPhotoActivity host;

    SelectPhotoPageListener(SelectPhotoActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        host.tabHost.setSelectedNavigationItem(position);
        if (host.imageContainer.getVisibility() == View.VISIBLE)
        {
            // The animation starts before the view goes GONE, so it plays as the view leaves.
            host.imageContainer.startAnimation(host.hideAnimation);
            host.imageContainer.setVisibility(View.GONE);
        }
    }
}
