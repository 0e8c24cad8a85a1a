/*
 * Turns on the second crop screen's fixed aspect ratio, then sets it to 2:3 (width to height) on
 * each click.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio2x3Listener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoRatio2x3Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(2, 3);
    }
}
