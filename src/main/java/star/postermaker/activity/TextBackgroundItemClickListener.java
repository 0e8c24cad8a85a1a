/*
 * Sets the text background to an asset image picked from a list. The item's string names a file
 * under txtbg/. That path is stored, and the decoded bitmap is shown in the background view.
 */
package star.postermaker.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class TextBackgroundItemClickListener implements AdapterView.OnItemClickListener {

    final PMakerTextActivity activity;

    TextBackgroundItemClickListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.bgImage.setVisibility(View.VISIBLE);
        String bgImageName = parent.getItemAtPosition(position).toString();
        activity.bgDrawable = "txtbg/" + bgImageName;
        // Reset to 0 so the image, not an earlier plain colour, is the recorded background. The
        // view's own background colour is not changed here.
        activity.bgColor = 0;
        Bitmap bmp = PMakerTextActivity.loadAssetBitmap(
                activity.getApplicationContext(), "txtbg/" + bgImageName);
        activity.bgImage.setImageBitmap(bmp);
    }
}
