/*
 * Tapping its button fixes the crop window of the host's cropImageView to a 4:3 ratio, replacing
 * any ratio chosen before.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio4x3Listener implements View.OnClickListener
{
    final PMakerCropActivity  host;

    CropRatio4x3Listener(PMakerCropActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void onClick(View v)
    {
        host.cropImageView.setFixedAspectRatio(true);
        host.cropImageView.setAspectRatio(4, 3);
    }
}
