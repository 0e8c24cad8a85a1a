package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Cancel changes nothing. OK passes the color with selector 2, the same selector the shadow
 * colour palette uses.
 */
class TextShadowColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final TextShadowColorClickListener owner;

    TextShadowColorPickedListener(TextShadowColorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog d) {
    }

    @Override
    public void onOk(AmbilWarnaDialog d, int color) {
        owner.activity.applyColor(color, 2);
    }
}
