/*
 * Shows a saved poster and shares it as an image/png stream. If the "Activity" extra is
 * "PosterActivity", Share runs SharePhotoSaveTask on a new thread behind a dialog that cannot be
 * cancelled. Otherwise it shares at once through shareImage. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives exactly as long as the screen.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import start.postermaker.postercreator.R;

/**
 * Shows the poster file named by the "uri" extra and shares it. Coming from the editor
 * ("Activity" is "PosterActivity"), Share first writes the poster again with SharePhotoSaveTask;
 * the media-scan broadcast it sends reaches SharePhotoReceiver, which shares the file.
 */
public class SharePhotoActivity extends Activity implements View.OnClickListener {

    Uri imageUri;
    File outputFile;
    private SharePhotoReceiver shareReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The "uri" extra holds a file path rather than a Uri string, and if it is absent, new
        // File(null) throws.
        outputFile = new File(getIntent().getStringExtra("uri"));
        imageUri = Uri.fromFile(outputFile);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(outputFile.getPath()));
        findViewById(R.id.btn_share).setOnClickListener(this);

        shareReceiver = new SharePhotoReceiver(this);
        // The filter takes only scan-file broadcasts whose data has the file scheme, which is the
        // form a Uri.fromFile path has.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        // From API 33 a runtime receiver needs an export flag, and RECEIVER_NOT_EXPORTED keeps
        // other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(shareReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(shareReceiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        // The literal goes first, so a missing extra gives false here rather than throwing.
        if ("PosterActivity".equals(getIntent().getStringExtra("Activity"))) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The save runs off the main thread, and the progress dialog is handed to the task.
            new Thread(new SharePhotoSaveTask(this, progressDialog)).start();
        } else {
            shareImage();
        }
    }

    void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate; leaving it out leaks the receiver
        // when the activity is destroyed.
        unregisterReceiver(shareReceiver);
        super.onDestroy();
    }
}
