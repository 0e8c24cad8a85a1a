/*
 * Closes the saved-history screen on click without setting a result, so the caller gets the
 * default cancelled result.
 */
package star.postermaker.activity;

import android.view.View;

class SavedHistoryCloseListener implements View.OnClickListener {

    final PMakerSavedHistoryActivity activity;

    SavedHistoryCloseListener(PMakerSavedHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
