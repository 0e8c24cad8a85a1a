/*
 * Opens this app's store listing when the rate button is pressed, cancels the dialog and shows a
 * thank-you toast.
 */
package star.postermaker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import start.postermaker.postercreator.R;

class RateAppClickListener implements DialogInterface.OnClickListener {

    final PMakerMainActivity activity;

    RateAppClickListener(PMakerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Built from the running package name, so the link always matches the installed app.
        String strRateLink = "https://play.google.com/store/apps/details?id="
                + activity.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(strRateLink));
        // If no installed app can view the link, startActivity throws and the cancel and toast
        // below do not run.
        activity.startActivity(intent);
        dialog.cancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.thank_toast),
                Toast.LENGTH_SHORT).show();
    }
}
