/*
 * Drives the text editor activity the way the poster editor does. open builds it from a Bundle of
 * extras, and the helpers type, tap colour palettes at a share of their width and click list rows.
 * The tests then check the extras that OK sends back. They cover the returned styling, the
 * blank-text warning and the hint. They also cover restoring a reopened text, and how a text fill,
 * text colour, background image and background colour replace or clear each other.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import start.postermaker.postercreator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PMakerTextActivityTest {

	/** Opens the editor with the extras the poster editor's Add text sends. */
	static PMakerTextActivity open(Bundle extras) {
		Intent intent = new Intent().putExtras(extras);
		// setup() takes the activity through create, start and resume. Idling afterwards runs what
		// those steps posted, so lists and images are filled before a test touches them.
		PMakerTextActivity activity = Robolectric.buildActivity(PMakerTextActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Extras for a new, empty text: placed at 10,20 with size 400x400, white text at alpha 100,
	 * black shadow at level 5, no background image (0), black background colour at alpha 0, and no
	 * rotation. Tests copy this and override single keys.
	 */
	static Bundle newText() {
		Bundle b = new Bundle();
		b.putInt("X", 10);
		b.putInt("Y", 20);
		b.putInt("wi", 400);
		b.putInt("he", 400);
		b.putString("text", "");
		b.putString("fontName", "");
		b.putInt("tColor", Color.WHITE);
		b.putInt("tAlpha", 100);
		b.putInt("shadowColor", Color.BLACK);
		b.putInt("shadowProg", 5);
		b.putInt("bgDrawable", 0);
		b.putInt("bgColor", Color.BLACK);
		b.putInt("bgAlpha", 0);
		b.putFloat("rotation", 0);
		return b;
	}

	static void tapPalette(Activity activity, int id, float xShare) {
		// Idling first lets layout finish so getWidth is non-zero. At width 0 every tap would land
		// at x 0 whatever the share.
		shadowOf(Looper.getMainLooper()).idle();
		View bar = activity.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, y 5. The later checks read a 0.05 share as white on
		// each palette where they check it.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * xShare, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * xShare, 5, 0));
	}

	static void pick(Activity activity, int id, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
		// The row id passed is the position, as it would be for a real tap on a plain adapter row.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Types, picks a font, a colour, a shadow, a background image and a texture; OK returns them. */
	static Bundle makeText(PMakerTextActivity activity) {
		// The line break and the trailing space show that OK sends the text trimmed, with the
		// break turned into a space: okReturnsTheStyledText expects "Hello poster".
		activity.editText.setText("Hello\nposter ");
		GridView fonts = (GridView) activity.findViewById(R.id.font_gridview);
		// Clicks font 1 without a row view. The result must then carry "fonts/" plus fontNames[1].
		fonts.performItemClick(null, 1, 1);
		// Each lay_* click opens its panel before that panel's controls are used. The texture is
		// picked last, after the text colour, because a later palette colour drops a fill (see
		// fillResetButtonsUndoOnlyTheirOwnFill).
		activity.findViewById(R.id.lay_txtcolor).performClick();
		tapPalette(activity, R.id.palate_color, 0.3f);
		activity.findViewById(R.id.lay_txtshadow).performClick();
		tapPalette(activity, R.id.palate_shadow, 0.05f);
		((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(12);
		activity.findViewById(R.id.lay_txtbg).performClick();
		// Background image row 1 comes back as "txtbg/bg2.png". Row 0 is "txtbg/bg1.png" in
		// backgroundColourReplacesTheImageAndNoneClearsBoth.
		pick(activity, R.id.listview, 1);
		((SeekBar) activity.findViewById(R.id.seekBar3)).setProgress(255);
		activity.findViewById(R.id.lay_textures).performClick();
		pick(activity, R.id.lvtextures, 0);
		// OK must finish the activity with RESULT_OK. The helper returns that result's extras for
		// the checks.
		activity.findViewById(R.id.btn_ok).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getExtras();
	}

	@Test
	public void okReturnsTheStyledText() {
		PMakerTextActivity activity = open(newText());
		Bundle result = makeText(activity);
		assertEquals("Hello poster", result.getString("text"));
		assertEquals("fonts/" + activity.fontNames[1], result.getString("fontName"));
		// A texture fill zeroes the text colour; the fill is sent as its asset path.
		assertEquals(0, result.getInt("tColor"));
		assertEquals("textures/" + activity.textureNames[0], result.getString("txtgrtimg"));
		assertEquals(Color.WHITE, result.getInt("shadowColor"));
		assertEquals(12, result.getInt("shadowProg"));
		assertEquals("txtbg/bg2.png", result.getString("bgDrawable"));
		// Picking a background image zeroes the background colour in the result, while the chosen
		// alpha 255 is kept.
		assertEquals(0, result.getInt("bgColor"));
		assertEquals(255, result.getInt("bgAlpha"));
		// Keys the editor does not write pass back unchanged.
		assertEquals(10, result.getInt("X"));
		assertEquals(400, result.getInt("wi"));
	}

	@Test
	public void blankTextWarnsAndStays() {
		PMakerTextActivity activity = open(newText());
		// Only spaces and a line break count as blank. OK must then show the warning toast, stay
		// open and set no result.
		activity.editText.setText("  \n ");
		activity.findViewById(R.id.btn_ok).performClick();
		assertEquals(activity.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getResultIntent());
	}

	@Test
	public void hintShowsOnlyWhileTextIsEmpty() {
		PMakerTextActivity activity = open(newText());
		// The editor opens with the empty text from newText, so the hint starts visible. It must
		// follow every change in both directions.
		assertEquals(View.VISIBLE, activity.hintText.getVisibility());
		activity.editText.setText("a");
		assertEquals(View.GONE, activity.hintText.getVisibility());
		activity.editText.setText("");
		assertEquals(View.VISIBLE, activity.hintText.getVisibility());
	}

	@Test
	public void reopeningRestoresTheValuesAndTheImageWinsOverTheColour() {
		// Both a fill and a background image are stored next to colours here: tColor 0 beside a
		// gradient, and red beside bg1. In both cases the image wins. The text paint gets a
		// shader, and OK returns bgColor 0 while bgAlpha 128 and the other restored values are
		// kept.
		Bundle old = newText();
		old.putString("text", "Hi there");
		old.putString("fontName", "fonts/impact.ttf");
		old.putInt("tColor", 0);
		old.putString("txtgrtimg", "gradient/grad1.png");
		old.putInt("shadowProg", 7);
		old.putString("bgDrawable", "txtbg/bg1.png");
		old.putInt("bgColor", Color.RED);
		old.putInt("bgAlpha", 128);
		PMakerTextActivity activity = open(old);
		assertEquals("Hi there", activity.editText.getText().toString());
		assertNotNull(activity.editText.getPaint().getShader());
		assertEquals(View.VISIBLE, activity.bgImage.getVisibility());
		assertNotNull(activity.bgImage.getDrawable());
		activity.findViewById(R.id.btn_ok).performClick();
		Bundle result = shadowOf(activity).getResultIntent().getExtras();
		assertEquals("gradient/grad1.png", result.getString("txtgrtimg"));
		assertEquals("fonts/impact.ttf", result.getString("fontName"));
		assertEquals(7, result.getInt("shadowProg"));
		assertEquals(0, result.getInt("bgColor"));
		assertEquals(128, result.getInt("bgAlpha"));
	}

	@Test
	public void reopeningKeepsAFillBesideATextColour() {
		Bundle old = newText();
		old.putString("text", "Hi");
		old.putString("txtgrtimg", "gradient/grad1.png");
		PMakerTextActivity activity = open(old);
		assertNotNull(activity.editText.getPaint().getShader());
		activity.findViewById(R.id.btn_ok).performClick();
		assertEquals("gradient/grad1.png", shadowOf(activity).getResultIntent().getExtras().getString("txtgrtimg"));
	}

	@Test
	public void fillResetButtonsUndoOnlyTheirOwnFill() {
		PMakerTextActivity activity = open(newText());
		// Sets a colour from palate_rel before a gradient is picked. The later checks show white
		// in both textColor and bgColor.
		tapPalette(activity, R.id.palate_rel, 0.05f);
		pick(activity, R.id.lvgradient, 0);
		assertEquals("gradient/" + activity.gradientNames[0], activity.gradientImage);
		// txt_texture clears only a texture fill, so the gradient's shader stays. txt_gradient
		// then removes the shader and sets gradientImage back to the string "0", leaving the white
		// text colour.
		activity.findViewById(R.id.txt_texture).performClick();
		assertNotNull(activity.editText.getPaint().getShader());
		activity.findViewById(R.id.txt_gradient).performClick();
		assertNull(activity.editText.getPaint().getShader());
		assertEquals("0", activity.gradientImage);
		assertEquals(Color.WHITE, activity.textColor);
		assertEquals(Color.WHITE, activity.bgColor); // the background colour is still shown
		// A palette colour also drops a fill.
		pick(activity, R.id.lvtextures, 0);
		activity.findViewById(R.id.lay_txtcolor).performClick();
		tapPalette(activity, R.id.palate_color, 0.3f);
		assertEquals("0", activity.gradientImage);
		assertNull(activity.editText.getPaint().getShader());
	}

	@Test
	public void backgroundColourReplacesTheImageAndNoneClearsBoth() {
		PMakerTextActivity activity = open(newText());
		activity.findViewById(R.id.lay_txtbg).performClick();
		// Background image row 0 is "txtbg/bg1.png". A palette tap afterwards replaces it with a
		// colour and sets bgDrawable to "0".
		pick(activity, R.id.listview, 0);
		assertEquals("txtbg/bg1.png", activity.bgDrawable);
		tapPalette(activity, R.id.palate_rel, 0.05f);
		assertEquals("0", activity.bgDrawable);
		assertEquals(Color.WHITE, activity.bgColor);
		// txt_bg_none clears both: bgColor becomes 0 and the image view is hidden.
		activity.findViewById(R.id.txt_bg_none).performClick();
		assertEquals(0, activity.bgColor);
		assertEquals(View.GONE, activity.bgImage.getVisibility());
	}
}
