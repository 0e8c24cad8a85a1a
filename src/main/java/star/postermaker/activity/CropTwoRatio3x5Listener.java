/*
 * Turns on the second crop screen's fixed aspect ratio, then sets it to 3:5 (width to height) on
 * each click.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio3x5Listener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoRatio3x5Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(3, 5);
    }
}
