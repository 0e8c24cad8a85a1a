/*
 * Supplies the saved-history grid with thumbnails. The item count comes from the activity's
 * imageCount. Each cell shows the bitmap at its position in the activity's bitmaps list. A click
 * on a cell opens the file path at that position in the share screen. Cell views are reused
 * through a PhotoViewHolder stored as each view's tag.
 */
package star.postermaker.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import start.postermaker.postercreator.R;

class SavedHistoryAdapter extends BaseAdapter {

    final PMakerSavedHistoryActivity activity;

    Context context;
    LayoutInflater inflater;

    public SavedHistoryAdapter(PMakerSavedHistoryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Must not exceed the sizes of bitmaps and paths, because getView and the click listener
        // index both lists by position.
        return activity.imageCount;

    }

    @Override
    public Object getItem(int position) {
        // Items are identified by position alone, and no data object is returned.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // Records the most recently bound position in a static field on the activity.
        PMakerSavedHistoryActivity.lastBoundPosition = position;
        // A null convertView means there is no recycled cell to use. Otherwise the holder from the
        // tag is reused, which skips inflation and the view lookup.
        if (convertView == null) {

            holder = new PhotoViewHolder(activity);
            convertView = inflater.inflate(R.layout.item_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {

            holder = (PhotoViewHolder) convertView.getTag();
        }

        // The image view's id is reset to the current position on every bind.
        holder.imageView.setId(position);



        Log.e("position =", "" + position);
        // Each bind shows the text layout when the count is zero and hides it otherwise.
        if (activity.imageCount == 0) {
            activity.textLayout.setVisibility(View.VISIBLE);
            Log.e("VISIBLE att ", "" + position);
        } else {
            activity.textLayout.setVisibility(View.INVISIBLE);
            Log.e("INVISIBLE att ", "" + position);
        }

        holder.imageView.setImageBitmap(activity.bitmaps.get(position));
        // A new listener on every bind captures this position, so a reused cell opens the path of
        // the item it now shows.
        holder.imageView.setOnClickListener(new SavedPhotoClickListener(this, position));
        return convertView;

    }

}
