/*
 * Tapping its button fixes the crop window of the host's cropImageView to a 5:6 ratio, replacing
 * any ratio chosen before.
 */
package star.postermaker.activity;

import android.view.View;

class CropRatio5x6Listener implements View.OnClickListener
{
    final PMakerCropActivity  host;

    CropRatio5x6Listener(PMakerCropActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void onClick(View v)
    {
        host.cropImageView.setFixedAspectRatio(true);
        host.cropImageView.setAspectRatio(5, 6);
    }
}
