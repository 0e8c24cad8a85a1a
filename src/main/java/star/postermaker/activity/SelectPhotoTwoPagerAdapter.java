/*
 * Supplies the same four pages as the single-photo picker in fixed order (backgrounds, textures,
 * image, color), with titles styled in the host's tab typeface. Each fragment it makes is stored
 * on the host activity. initPages can fill all four host fields at once, before the pager asks for
 * any page.
 */
package star.postermaker.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import star.postermaker.util.DimenUtil;
import start.postermaker.postercreator.R;

class SelectPhotoTwoPagerAdapter extends FragmentPagerAdapter
{
    final SelectPhotoTwoActivity  host;

    public SelectPhotoTwoPagerAdapter(SelectPhotoTwoActivity activity, FragmentManager fm)
    {
        super(fm);
        host = activity;
    }

    /**
     * Makes the four pages at once, so the host holds each fragment before any result reaches its
     * onActivityResult, even when the pager has not made them.
     */
    void initPages()
    {
        // Each getItem call replaces the host's field, so a later getItem call from the pager
        // swaps the instance made here for a new one.
        for (int i = 0; i < getCount(); i++)
        {
            getItem(i);
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Positions outside 0 to 3 get an empty title.
        CharSequence title = "";
        if (position == 0)
        {
            title = DimenUtil.getStyledText(host, host.tabTypeface, R.string.txt_backgrounds);
        }
        else if (position == 1)
        {
            title = DimenUtil.getStyledText(host, host.tabTypeface, R.string.txt_texture);
        }
        else if (position == 2)
        {
            title = DimenUtil.getStyledText(host, host.tabTypeface, R.string.txt_image);
        }
        else if (position == 3)
        {
            title = DimenUtil.getStyledText(host, host.tabTypeface, R.string.txt_color);
        }
        return title;
    }

    @Override
    public int getCount()
    {
        // Must match the four branches in getPageTitle and getItem; initPages also loops up to
        // this count.
        return 4;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Every call makes a new fragment and overwrites the host's field. The pager calls this
        // only for pages it has not created yet. Positions outside 0 to 3 return null and leave
        // the host unchanged.
        Fragment fragment = null;
        if (position == 0)
        {
            host.backgroundFragment = new BackgroundFragment();
            fragment = host.backgroundFragment;
        }
        else if (position == 1)
        {
            host.textureFragment = new TextureFragment();
            fragment = host.textureFragment;
        }
        else if (position == 2)
        {
            host.imageFragment = new ImageFragment();
            fragment = host.imageFragment;
        }
        else if (position == 3)
        {
            host.colorFragment = new ColorFragment();
            fragment = host.colorFragment;
        }
        return fragment;
    }
}
