/*
 * When a dialog closes, this sets the saved-history grid's adapter again, so the grid rebuilds
 * from the adapter the loader created.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

class GridRefreshDismissListener implements DialogInterface.OnDismissListener {

    final PMakerSavedHistoryActivity activity;

    GridRefreshDismissListener(PMakerSavedHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.gridView.setAdapter(activity.historyAdapter);
    }
}
