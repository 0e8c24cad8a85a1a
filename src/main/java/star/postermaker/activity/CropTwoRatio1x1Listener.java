/*
 * Locks the crop box of the crop screen's image view to a fixed 1:1 square ratio when the bound
 * view is clicked.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio1x1Listener implements View.OnClickListener {

    final PMakerCropActivityTwo activity;

    CropTwoRatio1x1Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1, 1);
    }
}
