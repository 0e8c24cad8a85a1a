/*
 * A deferred start-up step for the text screen. It reads the launch extras, then simulates a click
 * on the keyboard tab.
 */
package star.postermaker.activity;

class TextActivityDelayedClick implements Runnable {

    final PMakerTextActivity activity;

    TextActivityDelayedClick(PMakerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.readExtras();
        activity.keyboardLayout.performClick();
    }
}
