/*
 * On OK, switches the text background to a plain colour. It clears the asset image and gradient
 * selections, stores the colour, removes the bitmap and paints the view with the colour. Cancel
 * changes nothing.
 */
package star.postermaker.activity;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextBackgroundColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final TextBackgroundColorClickListener owner;

    TextBackgroundColorPickedListener(TextBackgroundColorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Resetting both asset names to "0" leaves the plain colour as the only background choice
        // recorded.
        owner.activity.bgDrawable = "0";
        owner.activity.gradientImage = "0";
        owner.activity.bgColor = color;
        // The bitmap is removed first so it does not cover the background colour set next.
        owner.activity.bgImage.setImageBitmap(null);
        owner.activity.bgImage.setBackgroundColor(owner.activity.bgColor);
        owner.activity.bgImage.setVisibility(View.VISIBLE);
    }
}
