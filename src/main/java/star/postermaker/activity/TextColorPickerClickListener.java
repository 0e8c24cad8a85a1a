/*
 * Opens a colour picker seeded with the current text colour. TextColorPickedListener receives the
 * result and reaches the activity through this listener's activity field.
 */
package star.postermaker.activity;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickerClickListener implements View.OnClickListener {

    final PMakerTextActivity activity;

    TextColorPickerClickListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, activity.textColor,
                new TextColorPickedListener(this)).show();
    }
}
