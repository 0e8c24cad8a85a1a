/*
 * A selection callback for the poster editor. Its onSelected ignores the reported sticker index.
 */
package star.postermaker.activity;

import star.postermaker.view.SelectionListener;

class PosterPageListener implements SelectionListener {

    final PosterMakerActivity activity;

    PosterPageListener(PosterMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int sticker) {
    }
}
