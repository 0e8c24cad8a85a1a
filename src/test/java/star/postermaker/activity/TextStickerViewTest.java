/*
 * Robolectric tests of text stickers on the poster editor. openPoster opens a square white colour
 * poster, and addText feeds a text-editor result back under request code 908. Each result should
 * add a TextStickerView to the txt_stkr_rel layer, and last() reads the topmost one. The tests
 * check that the sticker holds and draws the editor's values. A first tap selects a sticker and
 * brings it to the front; a second tap reopens the editor, and the edited result changes that same
 * sticker. The edit panel writes font, colour and alpha into the selected sticker.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.textassticker.TextInfo;
import com.textassticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import start.postermaker.postercreator.R;

/** Text stickers on the poster: made from the text editor's 908 result, selected and edited by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerViewTest {

	static PosterMakerActivity openPoster() {
		// All extras are strings, including the position, and "hex" gives the background colour.
		Intent intent = new Intent().putExtra("ratio", "1:1").putExtra("position", "0")
				.putExtra("profile", "Color").putExtra("hex", "ffffff");
		PosterMakerActivity poster = Robolectric.buildActivity(PosterMakerActivity.class, intent).setup().get();
		// Runs the work posted during setup so the poster is laid out before stickers are added.
		shadowOf(Looper.getMainLooper()).idle();
		return poster;
	}

	/** Add text, then the editor's OK with these values. */
	static ShadowActivity.IntentForResult addText(PosterMakerActivity poster, Bundle result) {
		poster.findViewById(R.id.add_text).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(poster).getNextStartedActivityForResult();
		assertEquals(908, sent.requestCode);
		// receiveResult delivers the result as if it came from the editor started with this
		// intent.
		shadowOf(poster).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtras(result));
		shadowOf(Looper.getMainLooper()).idle();
		return sent;
	}

	static TextStickerView last(PosterMakerActivity poster) {
		ViewGroup layer = (ViewGroup) poster.findViewById(R.id.txt_stkr_rel);
		// The last child is drawn on top, and bringing a sticker to the front moves it here.
		return (TextStickerView) layer.getChildAt(layer.getChildCount() - 1);
	}

	static void tap(TextStickerView sticker) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same time and point make a tap rather than a drag, at (5, 5) inside
		// the sticker's top-left corner.
		sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bundle text(String text) {
		// Starts from PMakerTextActivityTest's defaults, so only the text and red colour differ
		// between stickers.
		Bundle b = PMakerTextActivityTest.newText();
		b.putString("text", text);
		b.putInt("tColor", Color.RED);
		return b;
	}

	@Test
	public void editorResultBecomesATextStickerShowingItsValues() {
		PosterMakerActivity poster = openPoster();
		poster.findViewById(R.id.add_text).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(poster).getNextStartedActivityForResult();
		// Runs the real editor on the intent the poster sent and turns its state into a result
		// bundle.
		PMakerTextActivity editor = Robolectric.buildActivity(PMakerTextActivity.class, sent.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Bundle result = PMakerTextActivityTest.makeText(editor);
		shadowOf(poster).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtras(result));
		shadowOf(Looper.getMainLooper()).idle();

		TextStickerView sticker = last(poster);
		// A newly added sticker starts selected, with its border shown.
		assertTrue(sticker.getBorderVisibility());
		TextInfo info = sticker.getTextInfo();
		assertEquals("Hello poster", info.getText());
		assertEquals(result.getString("fontName"), info.getFontName());
		assertEquals("txtbg/bg2.png", info.getBgDrawable());
		assertEquals(result.getString("txtgrtimg"), info.getTextGradient());
		assertEquals(12, info.getShadowProg());

		Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
		sticker.draw(new Canvas(bitmap));
		// The background image shows around the text, and the text is filled with the texture.
		assertEquals(0xFFB3E5FC, bitmap.getPixel(sticker.getWidth() / 10, sticker.getHeight() / 10));
		boolean textured = false;
		// Stops at the first pixel of the texture's colour; one pixel is enough to prove the fill
		// was applied.
		for (int x = 0; x < bitmap.getWidth() && !textured; x++) {
			for (int y = 0; y < bitmap.getHeight() && !textured; y++) {
				textured = bitmap.getPixel(x, y) == 0xFF8D6E63;
			}
		}
		assertTrue(textured);
	}

	@Test
	public void tapSelectsAndBringsToFrontThenASecondTapReopensTheEditor() {
		PosterMakerActivity poster = openPoster();
		addText(poster, text("One"));
		TextStickerView one = last(poster);
		addText(poster, text("Two"));
		TextStickerView two = last(poster);
		// Adding the second sticker cleared the first one's border.
		assertFalse(one.getBorderVisibility());
		shadowOf(poster).clearNextStartedActivities();

		// The first tap on an unselected sticker selects it and brings it to the front, without
		// starting the editor.
		tap(one);
		assertSame(one, last(poster));
		assertTrue(one.getBorderVisibility());
		assertFalse(two.getBorderVisibility());
		assertNull(shadowOf(poster).getNextStartedActivity());

		// A second tap on the selected sticker sends its current values to the editor under code
		// 908.
		tap(one);
		ShadowActivity.IntentForResult sent = shadowOf(poster).getNextStartedActivityForResult();
		assertEquals(908, sent.requestCode);
		assertEquals("One", sent.intent.getStringExtra("text"));
		assertEquals(Color.RED, sent.intent.getIntExtra("tColor", 0));

		// The editor's result replaces the values of that sticker.
		Bundle edited = sent.intent.getExtras();
		edited.putString("text", "Uno");
		shadowOf(poster).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtras(edited));
		ViewGroup layer = (ViewGroup) poster.findViewById(R.id.txt_stkr_rel);
		// Still two children, so the result edited the sticker in place instead of adding one.
		assertEquals(2, layer.getChildCount());
		assertSame(one, last(poster));
		assertEquals("Uno", one.getTextInfo().getText());
	}

	@Test
	public void editPanelSetsFontColourAndAlphaOfTheSelectedText() {
		PosterMakerActivity poster = openPoster();
		addText(poster, text("One"));
		TextStickerView sticker = last(poster);
		// txt2 chooses the second font file, stored with a "fonts/" prefix.
		poster.findViewById(R.id.txt2).performClick();
		assertEquals("fonts/" + poster.fontFiles[1], sticker.getTextInfo().getFontName());
		// A touch at 99% of the palette's width lands in its last cell, which should be #cc0033.
		PMakerTextActivityTest.tapPalette(poster, R.id.picker1, 0.99f);
		assertEquals(Color.parseColor("#cc0033"), sticker.getTextInfo().getTextColor());
		((android.widget.SeekBar) poster.findViewById(R.id.seekBar2)).setProgress(40);
		assertEquals(40, sticker.getTextInfo().getTextAlpha());
	}
}
