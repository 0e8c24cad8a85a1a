/*
 * A dialog button handler that only cancels the dialog whose button was pressed, with no other
 * effect.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final PosterMakerActivity activity;

    DismissDialogListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
