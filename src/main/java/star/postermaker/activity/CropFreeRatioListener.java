/*
 * Releases the crop view's fixed aspect ratio on each click, so the crop frame can take any shape.
 */
package star.postermaker.activity;

import android.view.View;

class CropFreeRatioListener implements View.OnClickListener
{
    final PMakerCropActivity activity;

    CropFreeRatioListener(PMakerCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.cropImageView.setFixedAspectRatio(false);
    }
}
