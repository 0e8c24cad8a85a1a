/*
 * Opens the share screen for one saved image. The position fixed at creation picks the path from
 * the history activity's paths list. Two tags mark the history screen as the source.
 */
package star.postermaker.activity;

import android.content.Intent;
import android.view.View;

class SavedPhotoClickListener implements View.OnClickListener {

    final SavedHistoryAdapter adapter;

    private final int position;

    SavedPhotoClickListener(SavedHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                adapter.activity,
                SharePhotoActivity.class);
        i.putExtra("view", "histry");
        i.putExtra("Activity", "SavedHistoryActivity");
        // The list is read at click time, so it must still hold an entry at this position.
        i.putExtra("uri", adapter.activity.paths.get(position));
        adapter.activity.startActivity(i);
    }
}
