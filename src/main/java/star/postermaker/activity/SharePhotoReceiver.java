/*
 * Calls the host's shareImage on any broadcast it receives; the intent's contents are not read.
 */
package star.postermaker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SharePhotoReceiver extends BroadcastReceiver
{
    final SharePhotoActivity  host;

    SharePhotoReceiver(SharePhotoActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        host.shareImage();
    }
}
