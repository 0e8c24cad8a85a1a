package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorButton1PickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final PosterMakerActivity activity;

    TextColorButton1PickedListener(PosterMakerActivity activity) {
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
