/*
 * When Done is tapped, takes the cropped image from the crop view and stores it in the static
 * resultBitmap. It then opens PosterMakerActivity with extra "ratio" set to "cropImg", closes the
 * crop screen and shows an interstitial.
 */
package star.postermaker.activity;

import android.content.Intent;
import android.view.View;

import star.postermaker.util.AdHelper;

class CropDoneListener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropDoneListener(PMakerCropActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.croppedBitmap = activity.cropImageView.getCroppedImage();
        PMakerCropActivity.resultBitmap = activity.croppedBitmap;
        final Intent returnIntent = new Intent(activity, PosterMakerActivity.class);
        returnIntent.putExtra("ratio", "cropImg");
        activity.startActivity(returnIntent);
        activity.finish();
        AdHelper.showInterstitial();
    }
}
