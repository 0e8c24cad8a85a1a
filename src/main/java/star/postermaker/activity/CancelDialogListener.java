/*
 * A dialog button handler that cancels the dialog whose button was pressed and leaves the activity
 * untouched.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PosterMakerActivity activity;

    CancelDialogListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
