/*
 * Adapts one of two static drawable id arrays on FontLoader to a grid of square-cropped images,
 * chosen once in the constructor by the type string. getItem returns the drawable id and getItemId
 * returns the position.
 */
package star.postermaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import star.postermaker.activity.FontLoader;
import star.postermaker.util.DimenUtil;

/**
 * Grid of the background drawables (type "Background") or the texture drawables ("Texture"). The
 * grid position is the index the pick reports.
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private int[] imageIds;

    public ImageGridAdapter(Context context, String type) {
        this.context = context;
        // Any type other than "Texture", not only "Background", selects the background array, and
        // a null type throws.
        if (type.equals("Texture")) {
            imageIds = FontLoader.textureIds;
        } else {
            imageIds = FontLoader.backgroundIds;
        }
    }

    @Override
    public int getCount() {
        // The count follows the chosen array, so an empty array gives an empty grid.
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled view keeps its layout and scale settings, so only new views are configured
        // and each call sets just the image.
        if (imageView == null) {
            imageView = new ImageView(context);
            // Each cell is the column's full width and 100 dp tall, for example 200 px at a
            // density of 2.0.
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                    DimenUtil.dpToPx(context, 100)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
