/*
 * Opens the main screen and finishes the splash activity, so Back does not return to it.
 */
package star.postermaker.activity;

import android.content.Intent;

class SplashLaunchTask implements Runnable
{
    final SplashActivity host;

    SplashLaunchTask(SplashActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void run()
    {
        Intent i = new Intent(host, PMakerMainActivity.class);
        host.startActivity(i);
        host.finish();
    }
}
