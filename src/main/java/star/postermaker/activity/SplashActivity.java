/*
 * Shows a full-screen splash layout with the screen kept on, and after one second runs
 * SplashLaunchTask through a Handler. Pressing back during the wait removes the pending task, then
 * finishes and ends the process, so the launch does not fire.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import start.postermaker.postercreator.R;

public class SplashActivity extends Activity {

    Runnable launchRunnable;
    Handler handler;

    @Override
    public void onBackPressed() {
        try {
            handler.removeCallbacks(launchRunnable);
        } catch (Exception ignored) {

        }
        finish();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_screen);
        handler = new Handler();
        launchRunnable = new SplashLaunchTask(this);
        // The delay is 1000 milliseconds. The Handler is bound to the thread that ran onCreate, so
        // the task runs there.
        handler.postDelayed(launchRunnable, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
