/*
 * Applies a font picked from a list to the text editor. It builds an asset path under fonts/ from
 * the name at the clicked position, stores that path on the activity and loads the typeface from
 * assets.
 */
package star.postermaker.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.textassticker.FontList;

class FontItemClickListener implements AdapterView.OnItemClickListener {

    final PMakerTextActivity activity;

    private final FontList fonts;

    FontItemClickListener(PMakerTextActivity activity,
                          FontList fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.fontName = "fonts/" + fonts.getFontName(position);
        // The current text is read before the typeface changes and set back afterwards, so the
        // editor shows the same content in the new font.
        Editable text = activity.editText.getText();
        // Typeface.createFromAsset throws if no asset exists at that path.
        activity.editText.setTypeface(Typeface.createFromAsset(
                activity.getAssets(), activity.fontName));
        activity.editText.setText(text);
        activity.editText.invalidate();
    }
}
