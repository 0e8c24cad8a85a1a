/*
 * A palette callback that passes the picked colour to applyColor with selector 2, the selector the
 * shadow colour picker also uses.
 */
package star.postermaker.activity;

import com.textassticker.OnColorSelectedListener;

class TextShadowPaletteListener implements OnColorSelectedListener {

    final PMakerTextActivity activity;

    TextShadowPaletteListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.applyColor(color, 2);
    }
}
