package star.postermaker.activity;

import uz.shift.colorpicker.OnColorChangedListener;

class PosterColorChangeListener implements OnColorChangedListener {

    final PosterMakerActivity activity;

    PosterColorChangeListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    /**
     * Each reported color change is applied to the selected stickers and texts immediately.
     */
    @Override
    public void onColorChanged(int color) {
        activity.applyTextColor(color);
    }

}
