/*
 * Stores the crop in the static resultBitmap. It then either reports RESULT_OK with no data when
 * value is "image", or calls refreshListener and shows an interstitial. Both paths close the
 * screen.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.view.View;

import star.postermaker.util.AdHelper;

class CropTwoDoneListener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoDoneListener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.croppedBitmap = activity.cropImageView.getCroppedImage();
        PMakerCropActivityTwo.resultBitmap = activity.croppedBitmap;
        // value must be non-null here, since equals is called on it.
        if (activity.value.equals("image")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.refreshListener.onRefresh();
            activity.finish();
            AdHelper.showInterstitial();
        }
    }
}
