/*
 * Runs the crop screen for the editor in two modes chosen by the "value" extra: the background
 * photo or a sticker photo, both read from static fields of other activities. It uses the same
 * activity_crop layout as the first crop screen. Every button gets a CropTwo listener holding this
 * activity, and only the sticker mode keeps a RefreshListener, taken from the editor's static
 * instance.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.edmodo.cropper.CropImageView;

import start.postermaker.postercreator.R;

/**
 * Cuts a photo to a free or fixed ratio for the editor. With value "image" the photo is
 * SelectPhotoTwoActivity.selectedBitmap and becomes the background; with "sticker" it is
 * PosterMakerActivity.stickerBitmap and the editor adds the cut as a sticker on Done. The cut is
 * left in the static croppedBitmap.
 */
public class PMakerCropActivityTwo extends Activity {

    CropImageView cropImageView;
    public static Bitmap croppedBitmap;
    public static Bitmap resultBitmap;
    /**
     * Set from the intent extra in onCreate, and it decides which source bitmap the crop view
     * shows.
     */
    String value;
    /**
     * Stays null in image mode and is assigned only when a sticker is cropped.
     */
    RefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        value = getIntent().getStringExtra("value");
        // A missing "value" extra leaves value null, so equals throws here, which means callers
        // must always pass it. Any string other than "image", not only "sticker", takes the
        // sticker branch.
        if (value.equals("image")) {
            cropImageView.setImageBitmap(SelectPhotoTwoActivity.selectedBitmap);
        } else {
            // PosterMakerActivity.instance must already be set, so the editor has to exist before
            // a sticker crop starts.
            refreshListener = PosterMakerActivity.instance;
            cropImageView.setImageBitmap(PosterMakerActivity.stickerBitmap);
        }
        // All buttons are wired in both modes, and the listeners receive this activity, which
        // holds the mode in value.
        findViewById(R.id.ratio_free).setOnClickListener(new CropTwoFreeRatioListener(this));
        findViewById(R.id.ratio_1x1).setOnClickListener(new CropTwoRatio1x1Listener(this));
        findViewById(R.id.ratio_1x2).setOnClickListener(new CropTwoRatio1x2Listener(this));
        findViewById(R.id.ratio_2x1).setOnClickListener(new CropTwoRatio2x1Listener(this));
        findViewById(R.id.ratio_2x3).setOnClickListener(new CropTwoRatio2x3Listener(this));
        findViewById(R.id.ratio_3x2).setOnClickListener(new CropTwoRatio3x2Listener(this));
        findViewById(R.id.ratio_3x4).setOnClickListener(new CropTwoRatio3x4Listener(this));
        findViewById(R.id.ratio_3x5).setOnClickListener(new CropTwoRatio3x5Listener(this));
        findViewById(R.id.ratio_4x3).setOnClickListener(new CropTwoRatio4x3Listener(this));
        findViewById(R.id.ratio_4x5).setOnClickListener(new CropTwoRatio4x5Listener(this));
        findViewById(R.id.ratio_4x7).setOnClickListener(new CropTwoRatio4x7Listener(this));
        findViewById(R.id.ratio_5x3).setOnClickListener(new CropTwoRatio5x3Listener(this));
        findViewById(R.id.ratio_5x4).setOnClickListener(new CropTwoRatio5x4Listener(this));
        findViewById(R.id.ratio_5x6).setOnClickListener(new CropTwoRatio5x6Listener(this));
        findViewById(R.id.ratio_5x7).setOnClickListener(new CropTwoRatio5x7Listener(this));
        findViewById(R.id.ratio_9x16).setOnClickListener(new CropTwoRatio9x16Listener(this));
        findViewById(R.id.ratio_16x9).setOnClickListener(new CropTwoRatio16x9Listener(this));
        // Done and Cancel use the CropTwo listeners, not the ones the first crop screen uses.
        findViewById(R.id.crop_done).setOnClickListener(new CropTwoDoneListener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CropTwoCancelListener(this));
    }
}
