/*
 * Turns on the second crop screen's fixed aspect ratio, then sets it to 16:9 (width to height) on
 * each click.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio16x9Listener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoRatio16x9Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(16, 9);
    }
}
