/*
 * Shows the posters saved to the DCIM "Poster Maker" folder. loadImages lists that folder, sorts
 * the files, decodes a downsampled bitmap of each one and fills bitmaps and paths in newest-first
 * order, with the same index in both lists. onCreate builds a full-screen layout and loads the
 * banner ad. It then shows a progress dialog that the user cannot cancel, starts a background
 * thread with SavedHistoryLoader, and attaches a listener for when that dialog is dismissed.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import start.postermaker.postercreator.R;
import star.postermaker.util.AdHelper;

public class PMakerSavedHistoryActivity extends Activity {

    static ArrayList savedList = new ArrayList();
    static int savedIndex = 0;
    static int lastBoundPosition;
    /**
     * Static, so the listing from the most recent loadImages call is shared by every instance of
     * this activity.
     */
    static File[] photoFiles;
    ArrayList<String> paths = new ArrayList<String>();
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    GridView gridView;
    TextView noImageText;
    RelativeLayout textLayout;
    int imageCount = 0;
    String appTag = "Example+Studio";
    String[] imageExtensions = {"jpg", "jpeg", "JPG", "JPEG"};
    Context context;
    Bitmap bitmap;
    SavedHistoryAdapter historyAdapter;
    /**
     * Hold the decoded images and their paths in sorted file order, before loadImages copies them
     * into bitmaps and paths in reverse.
     */
    ArrayList<Bitmap> rawBitmaps = new ArrayList<Bitmap>();

    ArrayList<String> rawPaths = new ArrayList<String>();

    public void loadImages() {
        // The folder path is built by appending the folder name to the public DCIM directory.
        File mediaDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Poster Maker");

        // When the folder is missing or cannot be listed, both lists stay empty and imageCount
        // stays 0.
        photoFiles = mediaDirectory.listFiles();
        if (mediaDirectory.isDirectory() && photoFiles != null) {
            int i;
            // Names are Photo_<millis>, so name order is save order.
            Arrays.sort(photoFiles);
            imageCount = photoFiles.length;

            for (i = 0; i < photoFiles.length; i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The decoder rounds this down to a power of two, so each side is cut to a
                // quarter: a 4000x3000 file decodes to 1000x750.
                options.inSampleSize = 5;
                // decodeFile returns null for a file it cannot decode, and that null is still
                // added, so rawBitmaps and rawPaths stay aligned by index.
                bitmap = BitmapFactory.decodeFile(photoFiles[i].getAbsolutePath(), options);
                rawBitmaps.add(bitmap);
                rawPaths.add(photoFiles[i].getAbsolutePath());
            }
            // newest files first
            for (i = rawBitmaps.size() - 1; i >= 0; i--) {
                bitmaps.add(rawBitmaps.get(i));
                paths.add(rawPaths.get(i));
            }
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_saved_history);
        noImageText = (TextView) findViewById(R.id.no_image);
        textLayout = (RelativeLayout) findViewById(R.id.rel_text);
        noImageText.setTypeface(FontLoader.getBodyTypeface(this));
        TextView savedText = (TextView) findViewById(R.id.SavedPictures);
        savedText.setTypeface(FontLoader.getTitleTypeface(this));
        this.findViewById(R.id.btn_back).setOnClickListener(new SavedHistoryCloseListener(this));
        this.findViewById(R.id.btn_home).setOnClickListener(new SavedHistoryOkListener(this));

        AdView banner = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(banner);

        ProgressDialog mProgress = new ProgressDialog(this);
        mProgress.setMessage("Please wait..");
        // The user cannot dismiss the dialog, so it stays up until the code dismisses it.
        mProgress.setCancelable(false);
        mProgress.show();

        // The loading work runs off the main thread, because decoding every file there would
        // freeze the screen.
        new Thread(new SavedHistoryLoader(this,mProgress)).start();

        mProgress.setOnDismissListener(new GridRefreshDismissListener(this));
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
