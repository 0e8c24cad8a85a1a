/*
 * Runs the poster editor activity end to end with native graphics. open builds it from the ratio,
 * position, profile and hex extras, then advances the main looper by 100 ms. The helpers read the
 * background bitmap and the sticker container, click through the sticker panel, draw a sticker on
 * its own to read its centre pixel, and send single touch events. The tests cover cutting the
 * background to the ratio, the overlay and its opacity, and re-tiling a texture. They also cover
 * recolouring and moving stickers, turning an own photo into a sticker, saving to PNG, a failed
 * save and the order in which back closes things.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sticker.lib.view.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.postermaker.postercreator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterMakerActivityTest {

	/** Opens the editor with the extras SelectPhotoActivity sends for a tapped preview. */
	private PosterMakerActivity open(String ratio, String position, String profile, String hex) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterMakerActivity.class)
				.putExtra("ratio", ratio).putExtra("position", position)
				.putExtra("profile", profile).putExtra("hex", hex);
		PosterMakerActivity activity = Robolectric.buildActivity(PosterMakerActivity.class, intent)
				.setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		// idleFor moves the looper clock on by 100 ms, so delayed posts run as well as those
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static Bitmap background(Activity a) {
		// Expects the background ImageView to hold a BitmapDrawable; any other drawable type fails
		// the cast.
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.background_img)).getDrawable())
				.getBitmap();
	}

	private static ViewGroup stickers(Activity a) {
		return (ViewGroup) a.findViewById(R.id.txt_stkr_rel);
	}

	/** Taps sticker item of a group in the sticker panel, as the user does. */
	private static void addFromPanel(PosterMakerActivity a, int group, int item) {
		// Opens the sticker panel and clicks the group's tab, which is a child of the tab strip's
		// first child. It finds that page's fragment by the pager:<id>:<group> tag and clicks the
		// item with a freshly built row view. Idling after the tab click and after the item click
		// lets the page and the new sticker appear.
		a.findViewById(R.id.add_sticker).performClick();
		ViewPager pager = (ViewPager) a.findViewById(R.id.imageviewPager);
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(group)
				.performClick();
		idle();
		GridView grid = (GridView) a.getFragmentManager()
				.findFragmentByTag("pager:" + pager.getId() + ":" + group).getView();
		grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
		idle();
	}

	/** The sticker drawn on its own, read at its centre. */
	private static int centrePixel(View v) {
		// Drawing into a bitmap of the view's own size reads only the sticker, not the poster
		// beneath it. The view must be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are equal and meta state is 0, so each call is one
		// single-pointer event.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void opensWithPickedBackgroundCutToRatio() {
		// Background 0 has to be cut: its shape must come within 0.02 of 16:9. main_rel must then
		// take exactly the bitmap's width and height, and the tile bar stays hidden for a
		// Background profile.
		PosterMakerActivity a = open("16:9", "0", "Background", null);
		Bitmap bg = background(a);
		assertEquals(16 / 9f, bg.getWidth() / (float) bg.getHeight(), 0.02f);
		assertEquals(bg.getWidth(), a.findViewById(R.id.main_rel).getWidth());
		assertEquals(bg.getHeight(), a.findViewById(R.id.main_rel).getHeight());
		assertFalse(visible(a, R.id.lay_handletails));
		// A background that already has the ratio is used whole.
		bg = background(open("16:9", "11", "Background", null));
		assertEquals(16 / 9f, bg.getWidth() / (float) bg.getHeight(), 0.02f);
	}

	@Test
	public void applySelectionKeepsTheLargestCentredWindowOfEachRatio() {
		// Each ratio string is paired with its width/height quotient; for "4:3" that is 1.333,
		// within 0.02. Because the colour fills the whole picture, the centre pixel must be red
		// whatever the cut.
		String[] ratios = { "1:1", "16:9", "9:16", "4:3", "3:4" };
		float[] shapes = { 1f, 16 / 9f, 9 / 16f, 4 / 3f, 3 / 4f };
		for (int i = 0; i < ratios.length; i++) {
			Bitmap bg = background(open(ratios[i], "0", "Color", "ff0000"));
			assertEquals(ratios[i], shapes[i], bg.getWidth() / (float) bg.getHeight(), 0.02f);
			assertEquals(Color.RED, bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
		}
	}

	@Test
	public void overlayShowsOverThePosterAtTheChosenOpacity() {
		PosterMakerActivity a = open("1:1", "0", "Color", "ffffff");
		// select_effect opens the effects panel. o5 shows the overlay and its opacity bar, and the
		// overlay's pixel at 1,1 is compared with a fresh decode of the same drawable.
		a.findViewById(R.id.select_effect).performClick();
		assertTrue(visible(a, R.id.lay_effects));
		a.findViewById(R.id.o5).performClick();
		ImageView overlay = (ImageView) a.findViewById(R.id.trans_img);
		assertTrue(overlay.getVisibility() == View.VISIBLE && visible(a, R.id.seek));
		Bitmap o5 = BitmapFactory.decodeResource(a.getResources(), R.drawable.o5);
		assertEquals(o5.getPixel(1, 1),
				((BitmapDrawable) overlay.getDrawable()).getBitmap().getPixel(1, 1));
		((SeekBar) a.findViewById(R.id.seek)).setProgress(200);
		assertEquals(200, overlay.getImageAlpha());
		a.findViewById(R.id.o0).performClick();
		assertFalse(overlay.getVisibility() == View.VISIBLE || visible(a, R.id.seek));
	}

	@Test
	public void tileBarReTilesATextureBackground() {
		// A Texture profile shows the tile bar. Moving seek_tailys to 20 must build a new bitmap
		// of the same width. Its bottom-right pixel is compared with texture 0's top-left pixel.
		PosterMakerActivity a = open("1:1", "0", "Texture", null);
		assertTrue(visible(a, R.id.lay_handletails));
		Bitmap before = background(a);
		((SeekBar) a.findViewById(R.id.seek_tailys)).setProgress(20);
		Bitmap after = background(a);
		assertNotSame(before, after);
		assertEquals(before.getWidth(), after.getWidth());
		int texture = BitmapFactory.decodeResource(a.getResources(), FontLoader.textureIds[0])
				.getPixel(0, 0);
		assertEquals(texture, after.getPixel(after.getWidth() - 1, after.getHeight() - 1));
	}

	@Test
	public void stickersFromThePanelAreRecolouredTurnedFadedAndMoved() {
		PosterMakerActivity a = open("1:1", "0", "Color", "000000");
		// a white sticker (group d) takes the colour row
		addFromPanel(a, 3, 0);
		// Adding closes the panel. For a white sticker it shows done and the colour row, and it
		// centres the sticker horizontally within 1 px. For example, a 480-wide main_rel with a
		// 200 side puts it at x 140.
		assertFalse(visible(a, R.id.lay_sticker));
		assertTrue(visible(a, R.id.btn_done) && visible(a, R.id.lay_color));
		StickerView white = (StickerView) stickers(a).getChildAt(0);
		int side = white.getWidth();
		assertEquals(a.findViewById(R.id.main_rel).getWidth() / 2 - side / 2, white.getX(), 1);
		View picker = a.findViewById(R.id.picker);
		// A touch 28.5/30 of the way along the picker strip must turn the sticker's centre
		// #ff0033.
		touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * 28.5f / 30, 5);
		assertEquals(Color.parseColor("#ff0033"), centrePixel(white));
		// btnColor opens the colour dialog. After a touch at the saturation/brightness square's
		// top-left corner, OK must recolour the sticker white.
		a.findViewById(R.id.btnColor).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		idle();
		View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
		touch(square, MotionEvent.ACTION_DOWN, 0, 0); // no saturation, full brightness: white
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.WHITE, centrePixel(white));

		// a coloured sticker (group a) takes hue and alpha; the white one is left alone
		addFromPanel(a, 0, 1);
		StickerView coloured = (StickerView) stickers(a).getChildAt(1);
		assertTrue(visible(a, R.id.lay_hue) && !visible(a, R.id.lay_color));
		// Keeps the unchanged centre pixel. After hue 180 and alpha 100, red or blue must differ
		// from it and alpha must be within 2 of 100, while the white sticker keeps alpha 255.
		int plain = centrePixel(coloured);
		((SeekBar) a.findViewById(R.id.hue_seekBar)).setProgress(180);
		((SeekBar) a.findViewById(R.id.alpha_seekBar)).setProgress(100);
		int changed = centrePixel(coloured);
		assertEquals(100, Color.alpha(changed), 2);
		assertTrue(Color.red(changed) != Color.red(plain) || Color.blue(changed) != Color.blue(plain));
		assertEquals(255, Color.alpha(centrePixel(white)));

		// touching the white one selects it alone, brings it to the front; dragging moves it
		float x = white.getX();
		// Down at the centre, a move 30 right and 20 down, then up. The sticker must move to the
		// container's last index and be the only one with a border. Its x must grow by 30 within
		// 0.5, and the alpha bar must show its 255.
		touch(white, MotionEvent.ACTION_DOWN, side / 2, side / 2);
		touch(white, MotionEvent.ACTION_MOVE, side / 2 + 30, side / 2 + 20);
		touch(white, MotionEvent.ACTION_UP, side / 2 + 30, side / 2 + 20);
		assertSame(white, stickers(a).getChildAt(1));
		assertTrue(white.getBorderVisbilty() && !coloured.getBorderVisbilty());
		assertEquals(x + 30, white.getX(), 0.5f);
		assertTrue(visible(a, R.id.seekbar_container) && visible(a, R.id.lay_color));
		assertEquals(255, ((SeekBar) a.findViewById(R.id.alpha_seekBar)).getProgress());
	}

	@Test
	public void ownPhotoBecomesAStickerThroughTheCropScreen() throws Exception {
		PosterMakerActivity a = open("1:1", "0", "Color", "000000");
		a.findViewById(R.id.user_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.img_camera).performClick();
		// The camera button must start a request with code 905, and the gallery button one with
		// code 907. Choosing the gallery also dismisses the choice dialog.
		assertEquals(905, shadowOf(a).getNextStartedActivityForResult().requestCode);
		a.findViewById(R.id.user_image).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.img_gallery).performClick();
		assertFalse(picker.isShowing());
		ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(907, gallery.requestCode);

		// A 200x150 green PNG is returned as the gallery's data Uri. The editor must then start
		// the crop screen with value "sticker".
		File photo = File.createTempFile("photo", ".png");
		Bitmap green = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			green.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("sticker", crop.getStringExtra("value"));
		// The crop screen is built from that intent. After crop_done and idling, the still-open
		// editor must hold a sticker whose centre is green.
		PMakerCropActivityTwo cropScreen = Robolectric.buildActivity(PMakerCropActivityTwo.class,
				crop).setup().get();
		idle();
		cropScreen.findViewById(R.id.crop_done).performClick();
		idle();
		StickerView sticker = (StickerView) stickers(a).getChildAt(0);
		assertNotNull(sticker);
		assertEquals(Color.GREEN, centrePixel(sticker));

		// A camera photo that arrives after the editor was recreated is still read from its file.
		PosterMakerActivity again = open("1:1", "0", "Color", "000000");
		try (FileOutputStream out = new FileOutputStream(
				new File(Environment.getExternalStorageDirectory(), ".temp.jpg"))) {
			green.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		again.onActivityResult(905, Activity.RESULT_OK, null);
		assertEquals("sticker", shadowOf(again).getNextStartedActivity().getStringExtra("value"));
	}

	@Test
	public void doneSavesThePosterAsPngAndOpensTheShareScreen() throws Exception {
		PosterMakerActivity a = open("1:1", "0", "Color", "0000ff");
		// Adds a sticker and overlay o5, then presses done. The save is polled with real 100 ms
		// sleeps, up to 50 times, until the share screen starts.
		addFromPanel(a, 0, 0);
		a.findViewById(R.id.o5).performClick();
		idle();
		a.findViewById(R.id.btn_done).performClick();
		Intent share = null;
		for (int i = 0; i < 50 && share == null; i++) {
			Thread.sleep(100);
			idle();
			share = shadowOf(a).getNextStartedActivity();
		}
		assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
		// The uri extra is a file path. The file must sit in the expected folder, match
		// Photo_<digits>.png and be as wide as main_rel.
		File file = new File(share.getStringExtra("uri"));
		assertEquals("Poster Maker", file.getParentFile().getName());
		assertTrue(file.getName().matches("Photo_\\d+\\.png"));
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
		View main = a.findViewById(R.id.main_rel);
		assertEquals(main.getWidth(), saved.getWidth());
		// The on-screen background stays blue at 2,2 while the saved pixel differs. The overlay is
		// drawn into the PNG, not into the background bitmap.
		assertEquals(Color.BLUE, background(a).getPixel(2, 2));
		assertNotEquals(Color.BLUE, saved.getPixel(2, 2)); // the overlay is in the PNG
		View sticker = stickers(a).getChildAt(0);
		// The sticker's centre in poster coordinates must match the centre pixel it draws on its
		// own.
		int sx = (int) sticker.getX() + sticker.getWidth() / 2;
		int sy = (int) sticker.getY() + sticker.getHeight() / 2;
		assertEquals(centrePixel(sticker), saved.getPixel(sx, sy));
	}

	@Test
	public void aSaveThatCannotMakeItsFolderClosesTheDialogAndShowsTheError() throws Exception {
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// Puts a plain file where the DCIM folder is, so the save cannot create its folder. The
		// progress dialog must close within the polling, the error toast must show and no share
		// screen may start.
		dcim.delete();
		assertTrue(dcim.createNewFile()); // a file where the folder should be
		PosterMakerActivity a = open("1:1", "0", "Color", "0000ff");
		a.findViewById(R.id.btn_done).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 50 && progress.isShowing(); i++) {
			Thread.sleep(100);
			idle();
		}
		assertFalse(progress.isShowing());
		assertEquals(a.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void backClosesOnePanelAtATimeThenAsksToLeave() {
		PosterMakerActivity a = open("1:1", "0", "Color", "000000");
		a.findViewById(R.id.add_sticker).performClick();
		// btn_bck closes the sticker panel and shows done again. Back then closes the effects
		// panel without finishing.
		a.findViewById(R.id.btn_bck).performClick();
		assertFalse(visible(a, R.id.lay_sticker));
		assertTrue(visible(a, R.id.btn_done));
		a.findViewById(R.id.select_effect).performClick();
		a.onBackPressed();
		assertFalse(visible(a, R.id.lay_effects));
		assertFalse(a.isFinishing());

		// With no panel open, back shows the leave dialog. Its negative button keeps the editor
		// and its positive button finishes it.
		a.onBackPressed();
		AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(leave.isShowing() || a.isFinishing());
		a.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		idle();
		assertTrue(a.isFinishing());
	}
}
