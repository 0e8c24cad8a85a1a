package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class PosterColorPickedListener3 implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final PosterMakerActivity activity;

    PosterColorPickedListener3(PosterMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog d) {
    }

    /**
     * Cancel keeps the background. OK applies the picked color through setStoryBackground.
     */
    @Override
    public void onOk(AmbilWarnaDialog d, int color) {
        activity.setStoryBackground(color);
    }
}
