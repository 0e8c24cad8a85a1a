/*
 * Lets the user pick a background, texture or colour from tabs over a view pager, then choose one
 * of five centre-cropped ratio previews, and returns that choice to the caller. Picks arrive
 * through onItemSelected, which records id, profile and colour, shows the preview container and
 * draws the five previews. Tapping a preview calls returnResult, which sends ratio, position,
 * profile and colour back with RESULT_OK. A photo URI returned under code 9072, or the file
 * tempFile under 9062, is decoded to screen size and stored in the static selectedBitmap. It is
 * then opened in the crop screen under request code 4, whose data-less OK reply returns profile
 * "no".
 */
package star.postermaker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.File;
import java.lang.reflect.Field;

import star.postermaker.util.AdHelper;
import star.postermaker.util.DimenUtil;
import star.postermaker.util.FixedSpeedScroller;
import star.postermaker.util.PageTransformer;
import start.postermaker.postercreator.R;

@SuppressLint("NewApi")
public class SelectPhotoTwoActivity extends Activity implements View.OnClickListener, MaterialTabListener, ItemSelectListener {

    /**
     * File in the external storage root, set in onCreate and read back when a 9062 result arrives.
     */
    File tempFile;
    RelativeLayout imageContainer;
    /**
     * Played on imageContainer when it is shown or hidden; both are loaded in onCreate.
     */
    private Animation showAnimation;
    Animation hideAnimation;
    /**
     * Previews in ratio order 1:1, 16:9, 9:16, 4:3, 3:4; their view ids image1 to image5 choose
     * the ratio string in onClick.
     */
    ImageView ratio1x1Preview, ratio16x9Preview, ratio9x16Preview, ratio4x3Preview,
            ratio3x4Preview;
    RelativeLayout cropLayout;
    SelectPhotoTwoPagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * Photo decoded and scaled to the screen, set before the crop screen is started; being static,
     * it is reachable without an instance.
     */
    public static Bitmap selectedBitmap;
    MaterialTabHost tabHost;
    /**
     * Display size in pixels from onCreate, used as the bounds for decoding and scaling a picked
     * photo.
     */
    float screenWidth, screenHeight;
    /**
     * Start null. onActivityResult calls the background and texture fragments on every result, so
     * those two must be set before any result arrives.
     */
    BackgroundFragment backgroundFragment = null;
    ColorFragment colorFragment = null;
    ImageFragment imageFragment = null;
    TextureFragment textureFragment = null;
    private Typeface appNameTypeface;
    /**
     * Last pick from onItemSelected, with position holding the id as a decimal string;
     * returnResult sends all three back.
     */
    String selectedProfile, selectedPosition;
    String selectedColor = "";
    Typeface tabTypeface;

    /**
     * Height that a crop keeping the full width needs for ratio a:b (width:height), computed as
     * b·oldWidth/a. For a 1000×500 image at 16:9 it is 562.5, taller than the image, so no height
     * crop is made.
     */
    private float cropHeightForRatio(int a, int b, float oldWidth, float oldHeight) {
        return b * oldWidth / a;
    }

    /**
     * Needs pager already found by onCreate. It builds the adapter's pages before attaching them,
     * then sets the page listener, the transformer and the fixed-speed scroller.
     */
    private void setupViewPager() {
        pagerAdapter = new SelectPhotoTwoPagerAdapter(this, getFragmentManager());
        pagerAdapter.initPages();
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new SelectPhotoTwoPageListener(this));
        pager.setPageTransformer(true, new PageTransformer());
        replaceScroller();
    }

    /**
     * Returns the chosen ratio string together with the last pick's position, profile and colour
     * as extras under RESULT_OK, then closes. The values are whatever onItemSelected last stored.
     */
    void returnResult(String ratio) {
        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putString("position", selectedPosition);
        bundle.putString("profile", selectedProfile);
        bundle.putString("color", selectedColor);
        Intent returnResult = new Intent();
        returnResult.putExtras(bundle);
        setResult(RESULT_OK, returnResult);
        finish();
    }

    /**
     * Width that a crop keeping the full height needs for ratio a:b, computed as a·oldHeight/b.
     * For 1000×500 at 16:9 it is 888.9, which is less than 1000. The width crop then runs with x1
     * = 55.6, and the int casts give an 888×500 strip starting at x 55.
     */
    private float cropWidthForRatio(int a, int b, float oldWidth, float oldHeight) {
        return a * oldHeight / b;
    }

    /**
     * The crop screen a picked photo opens. SelectPhotoActivity names its own.
     */
    Class<?> cropScreen() {
        return PMakerCropActivityTwo.class;
    }

    /**
     * The OK button of the error dialog for a 9072 result without data.
     */
    DialogInterface.OnClickListener errorOkListener() {
        return new SelectPhotoTwoCancelListener(this);
    }

    // Replaces the pager's private scroller field by reflection.
    private void replaceScroller() {
        try {
            // If the pager class has no such field, getDeclaredField throws; the catch logs it and
            // the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext());
            field.set(pager, scroller);
        } catch (Exception e) {
            Log.e("texting", "error of change scroller ", e);
        }
    }

    /**
     * Stores the pick for returnResult and fills the five previews. id must index the resource
     * array of its profile. profile must be "Background", "Texture" or "Color", because any other
     * value leaves picked null.
     */
    @Override
    public void onItemSelected(int id, String profile, String color) {
        // For example, id 7 becomes "7", the form returnResult puts in the bundle.
        selectedPosition = id + "";
        selectedProfile = profile;
        selectedColor = color;
        // The container animates in only when it was hidden; later picks just redraw the previews.
        if (imageContainer.getVisibility() != View.VISIBLE) {
            imageContainer.startAnimation(showAnimation);
            imageContainer.setVisibility(View.VISIBLE);
        }
        Bitmap picked = null;
        if (profile.equals("Background")) {
            // inJustDecodeBounds ends false, so a real bitmap is decoded, not only its bounds.
            // inSampleSize 10 makes the decoder subsample it, so it and the crops made from it are
            // a fraction of the resource's size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 10;
            options.inJustDecodeBounds = false;
            picked = BitmapFactory.decodeResource(getResources(),
                    FontLoader.backgroundIds[id],
                    options);
        } else if (profile.equals("Texture")) {
            // Textures are decoded at full size, without sampling.
            picked = BitmapFactory.decodeResource(getResources(),
                    FontLoader.textureIds[id]);
        } else if (profile.equals("Color")) {
            // A colour pick becomes a 300×300 bitmap filled with "#" + color. color must be hex
            // digits that Color.parseColor accepts, such as "ff0000", or parseColor throws
            // IllegalArgumentException.
            picked = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.parseColor("#" + color));
        }
        // Sizes are kept as floats so the ratio maths keeps fractions until the (int) casts in
        // createBitmap.
        float oldWidth = picked.getWidth();
        float oldHeight = picked.getHeight();
        // Each pass crops the centre of picked to one ratio. At most one of the two crops applies:
        // the height crop when picked is too tall, the width crop when it is too wide.
        for (int i = 0; i < 5; i++) {
            // In the square pass croppedHeight equals oldWidth and croppedWidth equals oldHeight,
            // so a non-square image always gets exactly one crop. For example, 800×600 gives
            // croppedWidth 600 and x1 100, a 600×600 centre.
            if (i == 0) {
                // Starts null, unlike the other passes, because every case below assigns it.
                Bitmap cropped = null;
                float croppedHeight = cropHeightForRatio(1, 1, oldWidth, oldHeight);
                float croppedWidth = cropWidthForRatio(1, 1, oldWidth, oldHeight);
                // A square image needs no cut: y1 is 0 and the crop covers the whole bitmap, as
                // with the 300×300 colour bitmap.
                if (oldWidth == oldHeight) {
                    float y1 = (oldHeight - oldWidth) / 2;
                    cropped = Bitmap.createBitmap(picked, 0, (int) y1, (int) oldWidth, (int) oldWidth);
                } else {
                    if (croppedHeight <= oldHeight && croppedHeight < oldHeight) {
                        float y1 = (oldHeight - croppedHeight) / 2;
                        cropped = Bitmap.createBitmap(picked, 0, (int) y1, (int) oldWidth, (int) croppedHeight);
                    }
                    if (croppedWidth <= oldWidth && croppedWidth < oldWidth) {
                        float x1 = (oldWidth - croppedWidth) / 2;
                        cropped = Bitmap.createBitmap(picked, (int) x1, 0, (int) croppedWidth, (int) oldHeight);
                    }
                }
                ratio1x1Preview.setImageBitmap(cropped);
            } else if (i == 1) {
                Bitmap cropped = picked;
                // The height crop runs when 9·w < 16·h. For example, a 1080×1920 image gives
                // croppedHeight 607.5 and y1 656.25, so the preview is a 1080×607 band starting at
                // y 656.
                float croppedHeight = cropHeightForRatio(16, 9, oldWidth, oldHeight);
                float croppedWidth = cropWidthForRatio(16, 9, oldWidth, oldHeight);
                if (croppedWidth <= oldWidth && croppedWidth < oldWidth) {
                    float x1 = (oldWidth - croppedWidth) / 2;
                    cropped = Bitmap.createBitmap(picked, (int) x1, 0, (int) croppedWidth, (int) oldHeight);
                }
                if (croppedHeight <= oldHeight && croppedHeight < oldHeight) {
                    float y1 = (oldHeight - croppedHeight) / 2;
                    cropped = Bitmap.createBitmap(picked, 0, (int) y1, (int) oldWidth, (int) croppedHeight);
                }
                // When picked already has exactly this ratio, neither crop runs and it is shown
                // whole.
                ratio16x9Preview.setImageBitmap(cropped);
            } else if (i == 2) {
                Bitmap cropped = picked;
                // For 9:16 a 1000×500 image gives croppedHeight 1777.8, so there is no height
                // crop. croppedWidth is 281.25 and x1 359.4, giving a 281×500 strip starting at x
                // 359.
                float croppedHeight = cropHeightForRatio(9, 16, oldWidth, oldHeight);
                float croppedWidth = cropWidthForRatio(9, 16, oldWidth, oldHeight);
                if (croppedHeight <= oldHeight && croppedHeight < oldHeight) {
                    float y1 = (oldHeight - croppedHeight) / 2;
                    cropped = Bitmap.createBitmap(picked, 0, (int) y1, (int) oldWidth, (int) croppedHeight);
                }
                if (croppedWidth <= oldWidth && croppedWidth < oldWidth) {
                    float x1 = (oldWidth - croppedWidth) / 2;
                    cropped = Bitmap.createBitmap(picked, (int) x1, 0, (int) croppedWidth, (int) oldHeight);
                }
                ratio9x16Preview.setImageBitmap(cropped);
            } else if (i == 3) {
                Bitmap cropped = picked;
                // The 300×300 colour bitmap gives croppedWidth 400, so there is no width crop.
                // croppedHeight is 225 and y1 37.5, cast to 37, giving a 300×225 band.
                float croppedHeight = cropHeightForRatio(4, 3, oldWidth, oldHeight);
                float croppedWidth = cropWidthForRatio(4, 3, oldWidth, oldHeight);
                if (croppedWidth <= oldWidth && croppedWidth < oldWidth) {
                    float x1 = (oldWidth - croppedWidth) / 2;
                    cropped = Bitmap.createBitmap(picked, (int) x1, 0, (int) croppedWidth, (int) oldHeight);
                }
                if (croppedHeight <= oldHeight && croppedHeight < oldHeight) {
                    float y1 = (oldHeight - croppedHeight) / 2;
                    cropped = Bitmap.createBitmap(picked, 0, (int) y1, (int) oldWidth, (int) croppedHeight);
                }
                ratio4x3Preview.setImageBitmap(cropped);
            } else if (i == 4) {
                Bitmap cropped = picked;
                // The 300×300 colour bitmap gives croppedWidth 225 and x1 37.5, cast to 37, a
                // 225×300 strip. croppedHeight is 400, so there is no height crop.
                float croppedHeight = cropHeightForRatio(3, 4, oldWidth, oldHeight);
                float croppedWidth = cropWidthForRatio(3, 4, oldWidth, oldHeight);
                if (croppedWidth <= oldWidth && croppedWidth < oldWidth) {
                    float x1 = (oldWidth - croppedWidth) / 2;
                    cropped = Bitmap.createBitmap(picked, (int) x1, 0, (int) croppedWidth, (int) oldHeight);
                }
                if (croppedHeight <= oldHeight && croppedHeight < oldHeight) {
                    float y1 = (oldHeight - croppedHeight) / 2;
                    cropped = Bitmap.createBitmap(picked, 0, (int) y1, (int) oldWidth, (int) croppedHeight);
                }
                ratio3x4Preview.setImageBitmap(cropped);
            }

        }
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // Does nothing while pager is null; otherwise it moves to the tab's position with a smooth
        // scroll.
        if (pager != null) {
            pager.setCurrentItem(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both fragments see every result first, whatever its code or status, so they must be
        // non-null by now.
        backgroundFragment.onActivityResult(requestCode, resultCode, data);
        textureFragment.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled here, so a cancelled pick leaves this screen as it is.
        if (resultCode == RESULT_OK) {
            // 9062 is exempt from the null-data check because it reads tempFile, not data.
            if ((data == null) && (requestCode != 9062)) {
                // Code 4 is the crop screen. CropTwoDoneListener with value "image" sets RESULT_OK
                // without data, so a finished crop lands here and this screen closes with profile
                // "no". The image itself stays in PMakerCropActivityTwo.resultBitmap.
                if (requestCode == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("profile", "no");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // A 9072 result without a URI has nothing to decode, so an error dialog is shown
                // instead.
                if (requestCode == 9072) {
                    AlertDialog dlg = new AlertDialog.Builder(SelectPhotoTwoActivity.this)
                            .setMessage(
                                    DimenUtil.getStyledText(SelectPhotoTwoActivity.this, Typeface.DEFAULT,
                                            R.string.error

                                    ))
                            .setPositiveButton(DimenUtil.getStyledText(SelectPhotoTwoActivity.this,
                                    Typeface.DEFAULT, R.string.ok),
                                    errorOkListener()).create();
                    // The animation style is set on the dialog's window after create and before
                    // show.
                    dlg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                    dlg.show();
                }
            } else {
                // With data present, code 4 matches neither branch below and is ignored.
                if (requestCode == 9072) {
                    try {
                        Uri selectedPhoto = data.getData();
                        // The photo is decoded within the screen bounds, then scaled to the screen
                        // size. Any failure is printed and swallowed, and the crop screen is then
                        // not opened.
                        selectedBitmap = FontLoader.decodeUri(SelectPhotoTwoActivity.this,
                                selectedPhoto, screenWidth, screenHeight);
                        selectedBitmap = FontLoader
                                .scaleBitmap(selectedBitmap, (int) screenWidth,
                                        (int) screenHeight);
                        Intent cropPic = new Intent(SelectPhotoTwoActivity.this,
                                cropScreen());
                        // value "image" makes the crop screen's Done call setResult instead of its
                        // refresh listener, which brings control back here under request code 4.
                        cropPic.putExtra("value", "image");
                        startActivityForResult(cropPic, 4);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (requestCode == 9062) {
                    try {
                        // Same path as 9072, except the source is tempFile.
                        selectedBitmap = FontLoader.decodeUri(SelectPhotoTwoActivity.this,
                                Uri.fromFile(tempFile),
                                screenWidth, screenHeight);

                        selectedBitmap = FontLoader
                                .scaleBitmap(selectedBitmap, (int) screenWidth,
                                        (int) screenHeight);
                        Intent cropPic = new Intent(SelectPhotoTwoActivity.this,
                                cropScreen());
                        cropPic.putExtra("value", "image");
                        startActivityForResult(cropPic, 4);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press hides the preview container; only when it is already hidden does
        // back close the screen.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(hideAnimation);
            imageContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each preview id maps to the ratio it shows, matching the order filled in onItemSelected.
        switch (v.getId()) {
            case R.id.image1:
                returnResult("1:1");
                break;
            case R.id.image2:
                returnResult("16:9");
                break;
            case R.id.image3:
                returnResult("9:16");
                break;
            case R.id.image4:
                returnResult("4:3");
                break;
            case R.id.image5:
                returnResult("3:4");
                break;
            case R.id.btn_bck:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        tabTypeface = FontLoader.getTabTypeface(this);
        appNameTypeface = FontLoader.getTitleTypeface(this);
        // tabHost and pager must be found before the tabs and setupViewPager use them.
        tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
        pager = (ViewPager) findViewById(R.id.pager);
        MaterialTab tabOne = new MaterialTab(this, false);
        MaterialTab tabTwo = new MaterialTab(this, false);
        MaterialTab tabThree = new MaterialTab(this, false);
        MaterialTab tabFour = new MaterialTab(this, false);
        // The tab order Backgrounds, Texture, Image, Color sets the positions that onTabSelected
        // hands to the pager.
        tabHost.addTab(tabOne.setText(DimenUtil.getStyledText(this,
                tabTypeface, R.string.txt_backgrounds)).setTabListener(this));
        tabHost.addTab(tabTwo.setText(DimenUtil.getStyledText(this,
                tabTypeface, R.string.txt_texture)).setTabListener(this));
        tabHost.addTab(tabThree.setText(DimenUtil.getStyledText(this,
                tabTypeface, R.string.txt_image)).setTabListener(this));
        tabHost.addTab(tabFour.setText(DimenUtil.getStyledText(this,
                tabTypeface, R.string.txt_color)).setTabListener(this));
        // Styles each tab's text view through its private field.
        try {
            // If MaterialTab has no "text" field or it is not a TextView, the exception is ignored
            // and the tabs keep the styled text set above.
            Field f = MaterialTab.class.getDeclaredField("text");
            f.setAccessible(true);
            ((TextView) f.get(tabOne)).setText(this.getResources().getString(R.string.txt_backgrounds));
            ((TextView) f.get(tabTwo)).setText(this.getResources().getString(R.string.txt_texture));
            ((TextView) f.get(tabThree)).setText(this.getResources().getString(R.string.txt_image));
            ((TextView) f.get(tabFour)).setText(this.getResources().getString(R.string.txt_color));
            ((TextView) f.get(tabOne)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) f.get(tabTwo)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) f.get(tabThree)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) f.get(tabFour)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) f.get(tabOne)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            ((TextView) f.get(tabTwo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            ((TextView) f.get(tabThree)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            ((TextView) f.get(tabFour)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        } catch (Exception ignored) {

        }
        setupViewPager();
        showAnimation = FontLoader.getShowAnimation(this);
        hideAnimation = FontLoader.getHideAnimation(this);
        imageContainer = (RelativeLayout) findViewById(R.id.image_container);
        cropLayout = (RelativeLayout) findViewById(R.id.lay_crop);
        ratio1x1Preview = (ImageView) findViewById(R.id.image1);
        ratio16x9Preview = (ImageView) findViewById(R.id.image2);
        ratio9x16Preview = (ImageView) findViewById(R.id.image3);
        ratio4x3Preview = (ImageView) findViewById(R.id.image4);
        ratio3x4Preview = (ImageView) findViewById(R.id.image5);
        // All five previews route their taps to onClick.
        ratio1x1Preview.setOnClickListener(this);
        ratio16x9Preview.setOnClickListener(this);
        ratio9x16Preview.setOnClickListener(this);
        ratio4x3Preview.setOnClickListener(this);
        ratio3x4Preview.setOnClickListener(this);
        // The screen size feeds decodeUri and scaleBitmap in onActivityResult.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Fixed file name in the external storage root; the 9062 result is read from this file.
        tempFile = new File(Environment.getExternalStorageDirectory(),
                "temp.jpg");
        TextView txtAppname = (TextView) findViewById(R.id.txt_appname);
        txtAppname.setTypeface(appNameTypeface);
        AdHelper.loadBanner((AdView) findViewById(R.id.adView));
    }
}
