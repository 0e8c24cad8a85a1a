/*
 * Runs on every layout pass of the text screen to follow the soft keyboard. While the keyboard is
 * open, it hides the lower panel and highlights the keyboard tab. Once the keyboard is closed, it
 * restores and clicks the previously current tab.
 */
package star.postermaker.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import start.postermaker.postercreator.R;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PMakerTextActivity activity;

    KeyboardVisibilityListener(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.isKeyboardOpen(activity.editText.getRootView())) {
            activity.belowLayout.setVisibility(View.INVISIBLE);
            activity.highlightTab(R.id.laykeyboard);
            // Cleared while the keyboard is open, so the next layout pass with the keyboard closed
            // takes the restore branch.
            activity.keyboardShown = false;
        } else if (!activity.keyboardShown) {
            activity.highlightTab(activity.currentView.getId());
            activity.currentView.performClick();
        }
    }
}
