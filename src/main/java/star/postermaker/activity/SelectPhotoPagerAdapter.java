/*
 * Supplies the four pages of the photo picker in fixed order (backgrounds, textures, image,
 * color), with titles styled in the host's tab typeface. Each page fragment it makes is also
 * stored on the host activity, so the activity can reach that page.
 */
package star.postermaker.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import star.postermaker.util.DimenUtil;
import start.postermaker.postercreator.R;

class SelectPhotoPagerAdapter extends FragmentPagerAdapter
{
    final SelectPhotoActivity host;

    public SelectPhotoPagerAdapter(SelectPhotoActivity activity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        host = activity;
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
        // Must match the four branches in getPageTitle and getItem.
        return 4;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Every call makes a new fragment and overwrites the host's field. The pager calls this
        // only for pages it has not created yet, so a page the FragmentManager restores is not
        // stored on the host. Positions outside 0 to 3 return null.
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
