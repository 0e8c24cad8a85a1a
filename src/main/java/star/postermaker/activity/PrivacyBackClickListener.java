/*
 * Sends a click on the privacy screen's back control to the activity's normal back handling, as
 * the system back key would.
 */
package star.postermaker.activity;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;

    PrivacyBackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
