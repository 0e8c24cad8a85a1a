/*
 * Saves the finished poster image to shared storage. The result goes to the editor through two
 * values: the static saveSucceeded and the instance field savedImagePath. A dismiss listener such
 * as PosterSavedDismissListener can read both once the progress dialog closes. The task names a
 * new file, writes the bitmap in one of two formats, asks the media scanner to index the file,
 * pauses, and always closes the dialog.
 */
package star.postermaker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import start.postermaker.postercreator.R;

/**
 * Writes posterBitmap to DCIM/Poster Maker: as PNG when asPng is set, otherwise as JPEG over
 * white. It then dismisses the progress dialog, whether or not the write succeeded.
 */
class PosterSaveTask implements Runnable {

    final PosterMakerActivity activity;

    /**
     * True selects PNG and the .png extension. False selects JPEG drawn over white and the .jpg
     * extension.
     */
    private final boolean asPng;

    /**
     * Closed in the finally block whatever the outcome, which is what signals the end of the save.
     */
    private final ProgressDialog progressDialog;

    PosterSaveTask(PosterMakerActivity activity,
                   boolean asPng, ProgressDialog progressDialog) {
        this.activity = activity;
        this.asPng = asPng;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Reset first, so any failure later on reads as failed, including the early return when
        // the folder cannot be made.
        PosterMakerActivity.saveSucceeded = false;
        try {

            final File dir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    , "/Poster Maker");
            if (!dir.exists()) {
                // If mkdirs returns false the folder could not be created. The task toasts an
                // error and returns, and the finally block still dismisses the dialog.
                if (!dir.mkdirs()) {
                    Log.d("", "Can't create directory to save image.");
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.create_dir_err),
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // A millisecond timestamp keeps names distinct, e.g. time 1234 with asPng false gives
            // Photo_1234.jpg.
            String name = "Photo_" + System.currentTimeMillis();
            String extension = ".jpg";
            if (asPng) {
                extension = ".png";
            }
            name += extension;
            // Stored on the activity before the write, so the path is set even when the write
            // below fails.
            activity.savedImagePath = dir.getPath() + File.separator + name;
            File file = new File(activity.savedImagePath);

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fOut = new FileOutputStream(file);
                if (asPng) {
                    // PNG keeps transparency, and its quality argument of 100 is ignored because
                    // PNG is lossless.
                    activity.posterBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fOut);
                } else {
                    // JPEG has no alpha channel. The poster is therefore drawn onto an opaque
                    // white canvas of the same size and config, so transparent areas come out
                    // white.
                    Bitmap outBitmap = Bitmap.createBitmap(
                            activity.posterBitmap.getWidth(), activity.posterBitmap.getHeight(),
                            activity.posterBitmap.getConfig());
                    Canvas canvas = new Canvas(outBitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(activity.posterBitmap, 0, 0, null);
                    outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    // Only the temporary copy is recycled, and posterBitmap stays usable by the
                    // activity.
                    outBitmap.recycle();
                }

                fOut.flush();
                fOut.close();
                // Set only after flush and close succeed, so an exception in any step above leaves
                // it false.
                PosterMakerActivity.saveSucceeded=true;
                // Asks the media scanner to index the new file so gallery apps can list it.
                activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            } catch (Exception e) {
                // A write failure leaves saveSucceeded false, and the dialog still closes after the delay.
                e.printStackTrace();
            }
            // The one-second pause is reached after a success and after a caught write failure,
            // but not after the early return.
            Thread.sleep(1000);
        } catch (Exception e) {
        } finally {
            // Runs on every path, including the early return, so dismiss listeners fire for both
            // outcomes.
            progressDialog.dismiss();
        }
    }
}
