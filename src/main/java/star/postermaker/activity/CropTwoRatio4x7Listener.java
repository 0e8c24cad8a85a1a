/*
 * Turns on the second crop screen's fixed aspect ratio, then sets it to 4:7 (width to height) on
 * each click.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio4x7Listener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoRatio4x7Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(4, 7);
    }
}
