package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorButtonPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final PosterMakerActivity activity;

    TextColorButtonPickedListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog d) {
    }

    /**
     * Cancel keeps the colours. OK applies the picked color to the selected stickers and texts.
     */
    @Override
    public void onOk(AmbilWarnaDialog d, int color) {
        activity.applyTextColor(color);
    }
}
