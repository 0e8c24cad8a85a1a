/*
 * Prepares the saved-history screen behind a progress dialog. It loads the images into the
 * activity, finds the grid and creates its adapter without attaching it. It then waits a second
 * and dismisses the dialog.
 */
package star.postermaker.activity;

import android.app.ProgressDialog;
import android.widget.GridView;

import start.postermaker.postercreator.R;

class SavedHistoryLoader implements Runnable {

    final PMakerSavedHistoryActivity activity;

    private final ProgressDialog progressDialog;

    SavedHistoryLoader(PMakerSavedHistoryActivity activity,
                       ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            activity.loadImages();
            activity.context=activity;
            activity.gridView = (GridView) activity.findViewById(R.id.gridView);
            activity.historyAdapter = new SavedHistoryAdapter(activity, activity.context);
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the dialog closes even when loading fails. Attaching the
        // adapter is left to a dismiss handler such as GridRefreshDismissListener.
        progressDialog.dismiss();
    }
}
