/*
 * Starts the camera app to take a photo written to temp.jpg at the root of external storage, and
 * keeps that file on the fragment so later code can read it.
 */
package star.postermaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

class CameraClickListener implements View.OnClickListener
{
    final ImageFragment host;

    CameraClickListener(final ImageFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onClick(View v)
    {
        final Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        host.tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        // The "output" extra gives the camera the file URI to write the full image to.
        cameraIntent.putExtra("output", Uri.fromFile(host.tempFile));
        // Started through the activity, so the result reaches the activity's onActivityResult with
        // request code 9062, not the fragment's.
        host.getActivity().startActivityForResult(cameraIntent, 9062);
    }
}
