/*
 * Finishes the main activity when the dialog's button is pressed. This handler does not dismiss
 * the dialog itself.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final PMakerMainActivity activity;

    ExitClickListener(PMakerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
