/*
 * Tapping its button fixes the crop window of the host's cropImageView to a 16:9 ratio, replacing
 * any ratio chosen before.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio16x9Listener implements View.OnClickListener
{
    final PMakerCropActivity  host;

    CropRatio16x9Listener(PMakerCropActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void onClick(View v)
    {
        host.cropImageView.setFixedAspectRatio(true);
        host.cropImageView.setAspectRatio(16, 9);
    }
}
