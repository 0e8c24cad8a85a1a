/*
 * Opens a colour picker seeded with the text screen's current background colour.
 * TextBackgroundColorPickedListener handles the chosen colour and reaches the activity through
 * this object.
 */
package star.postermaker.activity;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextBackgroundColorClickListener implements View.OnClickListener {

    final PMakerTextActivity activity;

    TextBackgroundColorClickListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, activity.bgColor,
                new TextBackgroundColorPickedListener(this)).show();
    }
}
