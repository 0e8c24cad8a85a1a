/*
 * Closes the second crop screen on cancel, requesting the interstitial before finish, which is the
 * reverse of CropCancelListener's order.
 */
package star.postermaker.activity;

import android.view.View;

import star.postermaker.util.AdHelper;

class CropTwoCancelListener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoCancelListener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.showInterstitial();
        activity.finish();
    }
}
