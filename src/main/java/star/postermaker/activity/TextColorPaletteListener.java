/*
 * A palette callback that passes the picked colour to the text screen's applyColor with selector
 * 1, the same selector the text colour picker uses.
 */
package star.postermaker.activity;

import com.textassticker.OnColorSelectedListener;

class TextColorPaletteListener implements OnColorSelectedListener {

    final PMakerTextActivity activity;

    TextColorPaletteListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.applyColor(color, 1);
    }
}
