/*
 * Watches an edit field for a PMakerTextActivity and, after each change, shows or hides the
 * activity's hintText; the two earlier hooks do nothing.
 */
package star.postermaker.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditTextWatcher implements TextWatcher {

    final PMakerTextActivity activity;

    EditTextWatcher(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The hint shows only while the text is empty.
        activity.hintText.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
