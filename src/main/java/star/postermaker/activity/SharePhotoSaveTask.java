/*
 * Saves the finished poster bitmap as a PNG at the path of the host's imageUri, asks the media
 * scanner to index the file, then closes the progress dialog.
 */
package star.postermaker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

class SharePhotoSaveTask implements Runnable
{
    final SharePhotoActivity host;
    private final ProgressDialog mProgressDialog;

    SharePhotoSaveTask(SharePhotoActivity activity, ProgressDialog progressDialog)
    {
        super();
        host = activity;
        mProgressDialog = progressDialog;
    }

    @Override
    public void run()
    {
        try
        {
            // outputFile is set before writing, so it holds the path even if the write fails.
            host.outputFile = new File(host.imageUri.getPath());
            try
            {
                if (!host.outputFile.exists())
                {
                    host.outputFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(host.outputFile);
                // PNG is lossless, so the quality value of 100 has no effect.
                PosterMakerActivity.posterBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                host.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(host.outputFile)));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Keeps the progress dialog up for one more second; an interruption here is caught by
            // the outer block.
            Thread.sleep(1000L);
        }
        catch (Exception e)
        {
        }
        // Outside both try blocks, so the dialog closes whether or not saving worked.
        mProgressDialog.dismiss();
    }
}
