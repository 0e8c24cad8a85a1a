/*
 * Confirm handler for leaving the poster editor. It finishes the editor, asks the ad helper for an
 * interstitial, then cancels the dialog.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

import star.postermaker.util.AdHelper;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final PosterMakerActivity activity;

    ExitConfirmListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
        AdHelper.showInterstitial();
        dialog.cancel();
    }
}
