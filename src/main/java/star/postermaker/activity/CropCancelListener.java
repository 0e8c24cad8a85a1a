/*
 * Closes the crop screen when cancel is tapped, then asks AdHelper to show an interstitial ad
 * after the finish call.
 */
package star.postermaker.activity;

import android.view.View;

import star.postermaker.util.AdHelper;

class CropCancelListener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropCancelListener(PMakerCropActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        AdHelper.showInterstitial();
    }
}
