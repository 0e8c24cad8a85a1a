/*
 * Handles the second option of the chooser dialog. It tells the poster editor to open the gallery,
 * then dismisses the dialog.
 */
package star.postermaker.activity;

import android.app.Dialog;
import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {

    final PosterMakerActivity activity;

    private final Dialog dialog;

    SecondOptionClickListener(PosterMakerActivity activity,
                              Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.launchGallery();
        dialog.dismiss();
    }
}
