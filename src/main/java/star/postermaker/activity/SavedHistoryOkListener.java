/*
 * Finishes the saved-history screen with RESULT_OK, unlike the close listener, so the calling
 * activity can tell confirm from close.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.view.View;

class SavedHistoryOkListener implements View.OnClickListener {

    final PMakerSavedHistoryActivity activity;

    SavedHistoryOkListener(PMakerSavedHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
