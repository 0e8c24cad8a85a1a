/*
 * Reacts to the save progress dialog closing. After a failed save it shows an error toast. After a
 * success it shows the saved path, opens the share screen with that path and asks the ad helper
 * for an interstitial.
 */
package star.postermaker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import star.postermaker.util.AdHelper;
import start.postermaker.postercreator.R;

class PosterSavedDismissListener implements DialogInterface.OnDismissListener {

    final PosterMakerActivity activity;

    PosterSavedDismissListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The save task sets saveSucceeded only after a complete write.
        if (!PosterMakerActivity.saveSucceeded) {
            // The failed case ends here, with no navigation and no ad.
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(
                activity.getApplicationContext(),
                activity.getString(R.string.saved) + " "
                        + activity.savedImagePath, Toast.LENGTH_SHORT)
                .show();
        // The share screen gets the file path under "uri" and the caller tag "PosterActivity"
        // under "Activity".
        Intent i = new Intent(
                activity,
                SharePhotoActivity.class);
        i.putExtra("uri", activity.savedImagePath);
        i.putExtra("Activity", "PosterActivity");
        activity.startActivity(i);
        // Requested after the share screen launch has been issued.
        AdHelper.showInterstitial();

    }
}
