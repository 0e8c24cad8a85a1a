/*
 * Covers the photo picker and the crop screens. openPicker reaches SelectPhotoActivity through the
 * main screen's create button, and SelectPhotoActivity is passed where SelectPhotoTwoActivity is
 * expected, so the same helpers serve both. The tests follow a pick from each tab to the editor
 * intent, and gallery and camera photos through PMakerCropActivity. They also cover a new
 * background chosen from inside the editor through SelectPhotoTwoActivity and
 * PMakerCropActivityTwo, every crop ratio button, the five preview cuts and back, and a gallery
 * result with no data.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import start.postermaker.postercreator.R;

/** Picking a background, an own photo cut on the crop screens, and changing the editor's background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoActivityTest {

    private static void idle() {
        // Runs only main-looper tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. Idling runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The main screen's create button opens the picker. */
    private static SelectPhotoActivity openPicker() {
        PMakerMainActivity main = open(PMakerMainActivity.class, null);
        main.findViewById(R.id.btn_create).performClick();
        // The first activity started after create must be the picker. The loop then empties the
        // rest of the main screen's started-activity queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), intent.getComponent().getClassName());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the main screen's permission request
        }
        return open(SelectPhotoActivity.class, intent);
    }

    private static void tapTab(SelectPhotoTwoActivity picker, int tab) {
        ((LinearLayout) picker.tabHost).getChildAt(tab).performClick();
        idle();
    }

    private static void tapGrid(android.app.Fragment page, int position) {
        GridView grid = (GridView) page.getView().findViewById(R.id.gridview);
        // Clicks by position with a null row view on that page's grid.
        grid.performItemClick(null, position, position);
    }

    /** The Colour page's picker button opens the colour dialog; OK takes the colour it starts from. */
    private static void pickColour(SelectPhotoTwoActivity picker) {
        picker.colorFragment.getView().findViewById(R.id.img_colorPicker).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static File png(File file, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // Parent folders are made first, which the external-storage camera file needs.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Intent editorIntent(Intent intent, String ratio, String position, String profile) {
        // Checks the target class and three string extras. A null expected value passes only when
        // the extra is absent or null.
        assertEquals(PosterMakerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ratio, intent.getStringExtra("ratio"));
        assertEquals(position, intent.getStringExtra("position"));
        assertEquals(profile, intent.getStringExtra("profile"));
        return intent;
    }

    private static float shape(Bitmap bitmap) {
        return bitmap.getWidth() / (float) bitmap.getHeight();
    }

    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void eachTabsPickOpensTheEditorFromAPreview() {
        SelectPhotoActivity picker = openPicker();
        // Cell 1 on the background page shows the previews. Preview image2 opens the editor with
        // ratio "16:9", position "1" and profile "Background". Here image1 to image5 are 1:1,
        // 16:9, 9:16, 4:3 and 3:4.
        tapGrid(picker.backgroundFragment, 1);
        assertEquals(View.VISIBLE, picker.imageContainer.getVisibility());
        picker.findViewById(R.id.image2).performClick();
        editorIntent(shadowOf(picker).getNextStartedActivity(), "16:9", "1", "Background");

        // Moving to another page closes the previews.
        tapTab(picker, 1);
        assertEquals(1, picker.pager.getCurrentItem());
        assertEquals(View.GONE, picker.imageContainer.getVisibility());
        tapGrid(picker.textureFragment, 0);
        picker.findViewById(R.id.image1).performClick();
        editorIntent(shadowOf(picker).getNextStartedActivity(), "1:1", "0", "Texture");

        tapTab(picker, 3);
        pickColour(picker);
        picker.findViewById(R.id.image5).performClick();
        Intent editor = editorIntent(shadowOf(picker).getNextStartedActivity(), "3:4", "0", "Color");
        // The hex extra is Integer.toHexString of the page's colour, so an opaque colour gives
        // eight digits with alpha first: 0xFFFF0000 gives "ffff0000".
        assertEquals(Integer.toHexString(picker.colorFragment.color), editor.getStringExtra("hex"));
    }

    @Test
    public void galleryAndCameraPhotosAreCutAndOpenTheEditor() throws Exception {
        SelectPhotoActivity picker = openPicker();
        tapTab(picker, 2);
        picker.imageFragment.getView().findViewById(R.id.btn_gal).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        // The gallery button uses request code 9072 and the camera button 9062. The gallery result
        // carries the photo's Uri as data.
        assertEquals(9072, gallery.requestCode);
        File photo = png(new File(picker.getCacheDir(), "photo.png"), 600, 200, Color.BLUE);
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(PMakerCropActivity.class.getName(), crop.getComponent().getClassName());

        PMakerCropActivity cropper = open(PMakerCropActivity.class, crop);
        // The 1:1 button cuts the 600x200 blue photo to a square, read from the static
        // croppedBitmap. The cropper must open the editor with ratio "cropImg" and no position or
        // profile, then finish.
        cropper.findViewById(R.id.ratio_1x1).performClick();
        cropper.findViewById(R.id.crop_done).performClick();
        editorIntent(shadowOf(cropper).getNextStartedActivity(), "cropImg", null, null);
        assertTrue(cropper.isFinishing());
        assertEquals(1f, shape(PMakerCropActivity.croppedBitmap), 0.02f);
        assertEquals(Color.BLUE, PMakerCropActivity.croppedBitmap.getPixel(5, 5));

        picker.imageFragment.getView().findViewById(R.id.btn_cam).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(9062, camera.requestCode);
        // The camera photo is read from "temp.jpg" in external storage while the result intent is
        // null. It must be decoded into the static selectedBitmap before the crop screen starts.
        png(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), 300, 400, Color.RED);
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(PMakerCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Color.RED, SelectPhotoTwoActivity.selectedBitmap.getPixel(5, 5));
    }

    @Test
    public void aNewPickInTheEditorReplacesItsBackground() throws Exception {
        Intent start = new Intent().putExtra("ratio", "1:1").putExtra("position", "0")
                .putExtra("profile", "Color").putExtra("hex", "ffff0000");
        PosterMakerActivity editor = open(PosterMakerActivity.class,
                start.setClassName("start.postermaker.postercreator", PosterMakerActivity.class.getName()));
        editor.findViewById(R.id.select_backgnd).performClick();
        ShadowActivity.IntentForResult change = shadowOf(editor).getNextStartedActivityForResult();
        // select_backgnd must start SelectPhotoTwoActivity for a result with code 4. Picking a
        // colour and preview 2 finishes the picker with ratio "16:9" and profile "Color". Given
        // that result, the editor must show a 16:9 background in the chosen colour.
        assertEquals(4, change.requestCode);
        assertEquals(SelectPhotoTwoActivity.class.getName(), change.intent.getComponent().getClassName());

        SelectPhotoTwoActivity picker = open(SelectPhotoTwoActivity.class, change.intent);
        tapTab(picker, 3);
        pickColour(picker);
        picker.findViewById(R.id.image2).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("16:9", result.getStringExtra("ratio"));
        assertEquals("Color", result.getStringExtra("profile"));
        shadowOf(editor).receiveResult(change.intent, Activity.RESULT_OK, result);
        Bitmap background = shown(editor, R.id.background_img);
        assertEquals(16f / 9f, shape(background), 0.05f);
        assertEquals(picker.colorFragment.color, background.getPixel(5, 5));

        // An own photo goes through PMakerCropActivityTwo and comes back as profile "no".
        picker = open(SelectPhotoTwoActivity.class, change.intent);
        File photo = png(new File(picker.getCacheDir(), "own.png"), 400, 400, Color.GREEN);
        // Calls onActivityResult with the gallery code 9072. This time the crop screen is
        // PMakerCropActivityTwo, started for a result.
        picker.onActivityResult(9072, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(PMakerCropActivityTwo.class.getName(), crop.intent.getComponent().getClassName());
        PMakerCropActivityTwo cropper = open(PMakerCropActivityTwo.class, crop.intent);
        cropper.findViewById(R.id.ratio_9x16).performClick();
        cropper.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The picker gets null data from the cropper, yet it must finish with profile "no". The
        // editor then shows a 9:16 green background.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals("no", shadowOf(picker).getResultIntent().getStringExtra("profile"));
        shadowOf(editor).receiveResult(change.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        background = shown(editor, R.id.background_img);
        assertEquals(9f / 16f, shape(background), 0.05f);
        assertEquals(Color.GREEN, background.getPixel(5, 5));
    }

    @Test
    public void everyRatioButtonLocksItsRatioAndFreeUnlocks() throws Exception {
        int[] ids = {R.id.ratio_1x1, R.id.ratio_16x9, R.id.ratio_9x16, R.id.ratio_4x3, R.id.ratio_3x4,
                R.id.ratio_3x2, R.id.ratio_2x3, R.id.ratio_1x2, R.id.ratio_2x1, R.id.ratio_3x5,
                R.id.ratio_5x3, R.id.ratio_4x5, R.id.ratio_5x4, R.id.ratio_5x6, R.id.ratio_4x7,
                R.id.ratio_5x7};
        float[] shapes = {1f, 16f / 9, 9f / 16, 4f / 3, 3f / 4, 3f / 2, 2f / 3, 1f / 2, 2f, 3f / 5,
                5f / 3, 4f / 5, 5f / 4, 5f / 6, 4f / 7, 5f / 7};
        // The 900x300 source, shape 3, is set before both crop screens open. The second screen
        // gets value "image".
        SelectPhotoTwoActivity.selectedBitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        Activity first = open(PMakerCropActivity.class, new Intent());
        Activity second = open(PMakerCropActivityTwo.class, new Intent().putExtra("value", "image"));
        for (Activity cropper : new Activity[]{first, second}) {
            for (int i = 0; i < ids.length; i++) {
                cropper.findViewById(ids[i]).performClick();
                idle();
                cropper.findViewById(R.id.crop_done).performClick();
                // Each screen's cut is read from its own static croppedBitmap and compared with
                // the ratio within 0.05.
                Bitmap cut = cropper == first ? PMakerCropActivity.croppedBitmap
                        : PMakerCropActivityTwo.croppedBitmap;
                assertEquals(cropper.getClass().getSimpleName() + " " + i, shapes[i], shape(cut), 0.05f);
            }
            // Free ratio must keep the source's 3:1 shape, within 0.1.
            cropper.findViewById(R.id.ratio_free).performClick();
            idle();
            cropper.findViewById(R.id.crop_done).performClick();
            Bitmap cut = cropper == first ? PMakerCropActivity.croppedBitmap : PMakerCropActivityTwo.croppedBitmap;
            assertEquals(3f, shape(cut), 0.1f);
        }
    }

    @Test
    public void previewsAreCentredCutsAndBackClosesThemFirst() {
        SelectPhotoActivity picker = openPicker();
        // Calls onItemSelected with position 0, "Color" and opaque green. The previews are 300 on
        // the long side: 300x300, 300x168 (300*9/16 = 168.75, cut to 168), 168x300, 300x225 and
        // 225x300, each green at its corner.
        picker.onItemSelected(0, "Color", "ff00ff00");
        int[][] sizes = {{300, 300}, {300, 168}, {168, 300}, {300, 225}, {225, 300}};
        int[] ids = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
        for (int i = 0; i < ids.length; i++) {
            Bitmap preview = shown(picker, ids[i]);
            assertEquals(sizes[i][0], preview.getWidth());
            assertEquals(sizes[i][1], preview.getHeight());
            assertEquals(Color.GREEN, preview.getPixel(0, 0));
        }
        // A picture that already has a preview's ratio is shown whole in that preview.
        picker.onItemSelected(11, "Background", null);
        assertEquals(16f / 9f, shape(shown(picker, R.id.image2)), 0.02f);
        // The first back hides the previews without finishing; the second one finishes.
        picker.onBackPressed();
        assertEquals(View.GONE, picker.imageContainer.getVisibility());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aGalleryResultWithoutDataShowsTheErrorDialog() {
        SelectPhotoActivity picker = openPicker();
        tapTab(picker, 2);
        picker.imageFragment.getView().findViewById(R.id.btn_gal).performClick();
        // The gallery intent is taken as a plain started activity here. RESULT_OK with null data
        // must show an alert whose message is "Error". OK dismisses it, and nothing else is
        // started.
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Error", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
