package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Cancel leaves the text unchanged. OK applies the color with selector 1, the same selector the
 * text colour palette uses.
 */
class TextColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final TextColorPickerClickListener owner;

    TextColorPickedListener(TextColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        owner.activity.applyColor(color, 1);
    }
}
