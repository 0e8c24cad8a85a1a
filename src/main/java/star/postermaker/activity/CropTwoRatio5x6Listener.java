/*
 * Turns on the second crop screen's fixed aspect ratio, then sets it to 5:6 (width to height) on
 * each click.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio5x6Listener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoRatio5x6Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(5, 6);
    }
}
