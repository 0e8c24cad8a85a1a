/*
 * Turns on the crop view's fixed aspect ratio, then sets it to 1:2 (width to height) on each
 * click.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio1x2Listener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropRatio1x2Listener(PMakerCropActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1, 2);
    }
}
