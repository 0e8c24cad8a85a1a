/*
 * Releases the second crop screen's fixed aspect ratio on each click, so the crop frame can take
 * any shape.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoFreeRatioListener implements View.OnClickListener
{
    final PMakerCropActivityTwo activity;

    CropTwoFreeRatioListener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.cropImageView.setFixedAspectRatio(false);
    }
}
