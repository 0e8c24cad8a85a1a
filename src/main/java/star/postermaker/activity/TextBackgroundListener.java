/*
 * A palette callback that makes the picked colour the text background. It follows the same steps
 * as the picker's OK handler: asset and gradient names reset to "0", colour stored, bitmap
 * removed, then the view painted and shown.
 */
package star.postermaker.activity;

import android.view.View;

import com.textassticker.OnColorSelectedListener;

class TextBackgroundListener implements OnColorSelectedListener {

    final PMakerTextActivity activity;

    TextBackgroundListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.bgDrawable = "0";
        activity.gradientImage = "0";
        activity.bgColor = color;
        activity.bgImage.setImageBitmap(null);
        activity.bgImage.setBackgroundColor(activity.bgColor);
        activity.bgImage.setVisibility(View.VISIBLE);
    }
}
