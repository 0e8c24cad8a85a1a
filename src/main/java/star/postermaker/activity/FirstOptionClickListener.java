/*
 * Handles the first option of a chooser dialog. It tells the poster editor to launch the camera,
 * then dismisses the dialog so it is not left over the screen.
 */
package star.postermaker.activity;

import android.app.Dialog;
import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {

    final PosterMakerActivity activity;

    private final Dialog dialog;

    FirstOptionClickListener(PosterMakerActivity activity,
                             Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.launchCamera();
        dialog.dismiss();
    }
}
