/*
 * Locks the crop box of the crop screen's image view to a fixed 3:4 width-to-height ratio when
 * clicked.
 */
package star.postermaker.activity;

import android.view.View;

class CropTwoRatio3x4Listener implements View.OnClickListener {

    final PMakerCropActivityTwo activity;

    CropTwoRatio3x4Listener(PMakerCropActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(3, 4);
    }
}
