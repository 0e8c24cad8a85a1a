/*
 * Turns on the crop view's fixed aspect ratio, then sets it to 1:1 (width to height) on each
 * click.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio1x1Listener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropRatio1x1Listener(PMakerCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1, 1);
    }
}
