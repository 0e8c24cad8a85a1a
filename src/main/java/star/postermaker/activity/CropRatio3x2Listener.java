/*
 * Turns on the crop view's fixed aspect ratio, then sets it to 3:2 (width to height) on each
 * click.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio3x2Listener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropRatio3x2Listener(PMakerCropActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(3, 2);
    }
}
