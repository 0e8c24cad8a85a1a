/*
 * Sets up the crop screen: the crop view shows the static bitmap held on SelectPhotoTwoActivity,
 * and each ratio button, Done and Cancel gets its own listener object that holds this activity.
 * onCreate only wires the views, and nothing here reads a result back.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.edmodo.cropper.CropImageView;

import start.postermaker.postercreator.R;

/**
 * Cuts the photo picked in SelectPhotoActivity (its static selectedBitmap) to a free or fixed
 * ratio. Done leaves the cut in the static croppedBitmap and opens the editor with it.
 */
public class PMakerCropActivity extends Activity {

    CropImageView cropImageView;
    /**
     * Both results are public and static, so they outlive this activity and any class can read
     * them, and onCreate never sets either one.
     */
    public static Bitmap croppedBitmap;
    public static Bitmap resultBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // The bitmap is read once, at creation, so the picker screen must fill selectedBitmap
        // before it starts this activity.
        cropImageView.setImageBitmap(SelectPhotoTwoActivity.selectedBitmap);
        // There are seventeen ratio buttons, and each has its own listener class, so a new ratio
        // needs both a view in activity_crop and a matching listener.
        findViewById(R.id.ratio_free).setOnClickListener(new CropFreeRatioListener(this));
        findViewById(R.id.ratio_1x1).setOnClickListener(new CropRatio1x1Listener(this));
        findViewById(R.id.ratio_1x2).setOnClickListener(new CropRatio1x2Listener(this));
        findViewById(R.id.ratio_2x1).setOnClickListener(new CropRatio2x1Listener(this));
        findViewById(R.id.ratio_2x3).setOnClickListener(new CropRatio2x3Listener(this));
        findViewById(R.id.ratio_3x2).setOnClickListener(new CropRatio3x2Listener(this));
        findViewById(R.id.ratio_3x4).setOnClickListener(new CropRatio3x4Listener(this));
        findViewById(R.id.ratio_3x5).setOnClickListener(new CropRatio3x5Listener(this));
        findViewById(R.id.ratio_4x3).setOnClickListener(new CropRatio4x3Listener(this));
        findViewById(R.id.ratio_4x5).setOnClickListener(new CropRatio4x5Listener(this));
        findViewById(R.id.ratio_4x7).setOnClickListener(new CropRatio4x7Listener(this));
        findViewById(R.id.ratio_5x3).setOnClickListener(new CropRatio5x3Listener(this));
        findViewById(R.id.ratio_5x4).setOnClickListener(new CropRatio5x4Listener(this));
        findViewById(R.id.ratio_5x6).setOnClickListener(new CropRatio5x6Listener(this));
        findViewById(R.id.ratio_5x7).setOnClickListener(new CropRatio5x7Listener(this));
        findViewById(R.id.ratio_9x16).setOnClickListener(new CropRatio9x16Listener(this));
        findViewById(R.id.ratio_16x9).setOnClickListener(new CropRatio16x9Listener(this));
        // Done and Cancel are wired last, after the crop view already holds the picture.
        findViewById(R.id.crop_done).setOnClickListener(new CropDoneListener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CropCancelListener(this));
    }
}
