/*
 * Robolectric tests for the share screen and the saved-posters grid. They work on real PNG files
 * written into the public DCIM "Poster Maker" folder. Each file is given its own width, so a
 * bitmap shown on screen can be traced back to the file it came from. Share tests start
 * SharePhotoActivity with the file path and a caller name, then check the ACTION_SEND chooser it
 * starts. History tests wait for the grid's adapter, which the activity fills asynchronously,
 * before checking order, empty-state text and the buttons.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.content.Intent;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.postermaker.postercreator.R;

/** The share screen and the saved posters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedPostersTest {

	/**
	 * Tests write posters here, and the history assertions expect the activity to list exactly
	 * what is in this folder.
	 */
	private static File folder() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Maker");
	}

	/**
	 * Writes a blank PNG that is width by 10 pixels; mkdirs first because the folder may not exist
	 * yet.
	 */
	private static File poster(String name, int width) throws Exception {
		folder().mkdirs();
		File file = new File(folder(), name);
		FileOutputStream out = new FileOutputStream(file);
		// Width is the only thing that tells posters apart, for example 40 against 80. The PNG
		// quality argument has no effect because the format is lossless.
		Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Runs the main looper until the activity starts another one (threads post to it). */
	private static Intent awaitNext(Activity a) throws Exception {
		// Up to 100 rounds of 50 ms, about 5 s, before giving up with null. Idling first runs
		// whatever background threads have posted, and the sleep gives them time to post more.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * setup() takes the activity through create, start and resume. The "Activity" extra tells the
	 * screen which caller opened it, and the tests below show this changes what share does.
	 */
	private static SharePhotoActivity share(File file, String caller) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), SharePhotoActivity.class)
				.putExtra("uri", file.getPath()).putExtra("Activity", caller);
		return Robolectric.buildActivity(SharePhotoActivity.class, in).setup().get();
	}

	/**
	 * The chooser carries the real send intent in EXTRA_INTENT; the stream must be the file's own
	 * Uri.
	 */
	private static void assertSends(Intent chooser, File file) {
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareShowsThePosterAndSendsIt() throws Exception {
		File file = poster("Photo_1.png", 40);
		// A call from the history screen shares the file as it is.
		SharePhotoActivity a = share(file, "SavedHistoryActivity");
		ImageView image = (ImageView) a.findViewById(R.id.share_image);
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		a.findViewById(R.id.btn_share).performClick();
		// From history the chooser starts at once, so no looper pumping is needed.
		assertSends(shadowOf(a).getNextStartedActivity(), file);
	}

	@Test
	public void shareFromEditorWritesPosterThenSharesOnScan() throws Exception {
		File file = poster("Photo_2.png", 40);
		PosterMakerActivity.posterBitmap = Bitmap.createBitmap(25, 10, Bitmap.Config.ARGB_8888);
		SharePhotoActivity a = share(file, "PosterActivity");
		a.findViewById(R.id.btn_share).performClick();
		// From the editor the chooser only starts after the write and a scan, so the looper must
		// be pumped until it appears.
		assertSends(awaitNext(a), file);
		assertEquals(25, BitmapFactory.decodeFile(file.getPath()).getWidth());
	}

	private static PMakerSavedHistoryActivity history() throws Exception {
		PMakerSavedHistoryActivity a = Robolectric.buildActivity(PMakerSavedHistoryActivity.class).setup().get();
		for (int i = 0; i < 100 && a.gridView.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(a.gridView.getAdapter());
		return a;
	}

	@Test
	public void savedPostersNewestFirstAndTapShares() throws Exception {
		File older = poster("Photo_1000.png", 40);
		// Written second and twice as wide, so width alone identifies this poster in the first
		// cell.
		File newer = poster("Photo_2000.png", 80);
		PMakerSavedHistoryActivity a = history();
		assertEquals(2, a.gridView.getAdapter().getCount());
		View cell = a.historyAdapter.getView(0, null, a.gridView);
		ImageView image = (ImageView) ((ViewGroup) cell).getChildAt(0);
		// The newer, wider poster shows first.
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > a.bitmaps.get(1).getWidth());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.rel_text).getVisibility());
		assertEquals(older.getPath(), a.paths.get(1));
		// Tapping a cell's image should open the share screen with that cell's path.
		image.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SharePhotoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(newer.getPath(), next.getStringExtra("uri"));
	}

	@Test
	public void noPostersShowsTextHomeReturnsOkAndBackCloses() throws Exception {
		PMakerSavedHistoryActivity a = history();
		// Expects the folder to hold no posters at this point.
		assertEquals(0, a.gridView.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.rel_text).getVisibility());
		a.findViewById(R.id.btn_home).performClick();
		// Home finishes with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		// A fresh activity is needed because the first one is already finishing.
		a = history();
		a.findViewById(R.id.btn_back).performClick();
		assertTrue(a.isFinishing());
	}
}
