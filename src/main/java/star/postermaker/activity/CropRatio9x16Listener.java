/*
 * Turns on the crop view's fixed aspect ratio, then sets it to 9:16 (width to height) on each
 * click.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio9x16Listener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropRatio9x16Listener(PMakerCropActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(9, 16);
    }
}
