/*
 * Opens a colour picker seeded with the current shadow colour. TextShadowColorPickedListener
 * applies the choice through this listener's activity field.
 */
package star.postermaker.activity;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextShadowColorClickListener implements View.OnClickListener {

    final PMakerTextActivity activity;

    TextShadowColorClickListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, activity.shadowColor,
                new TextShadowColorPickedListener(this)).show();
    }
}
