/*
 * Opens the system details screen for this app when a view in the given dialog is clicked, then
 * closes that dialog.
 */
package star.postermaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppSettingsClickListener implements View.OnClickListener {

    final PMakerMainActivity activity;

    private final Dialog dialog;

    AppSettingsClickListener(PMakerMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings screen is launched with request code 101.
        activity.startActivityForResult(i, 101);
        // Dismissed only after the launch call returns, so the dialog is gone when the user comes
        // back.
        dialog.dismiss();
    }
}
