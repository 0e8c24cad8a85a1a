/*
 * Holds the image view of one saved-history grid cell and is stored as the cell's tag for reuse.
 */
package star.postermaker.activity;

import android.widget.ImageView;

class PhotoViewHolder {

    final PMakerSavedHistoryActivity activity;

    ImageView imageView;

    PhotoViewHolder(PMakerSavedHistoryActivity activity) {
        this.activity = activity;
    }
}
