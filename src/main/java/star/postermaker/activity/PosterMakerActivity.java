/*
 * Runs the poster editing screen: a background bitmap fills mainLayout, image stickers and text
 * stickers are added as children of textStickerLayout, and an optional overlay image sits on top
 * with its alpha set by a seek bar. The first background comes from the launching Intent, either
 * as a ratio, index and profile that applySelection decodes and centre-crops, or as a bitmap
 * already cropped by another screen. Later choices come back through onActivityResult, routed by
 * request code. A child counts as selected while its border is visible: the font, color, alpha and
 * hue controls act only on those children, and deselectAll hides every border. Pressing done hides
 * the editing chrome, captures mainLayout into the static posterBitmap and hands saving to a
 * background thread.
 */
package star.postermaker.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.sticker.lib.view.ElementListener;
import com.sticker.lib.view.StickerInfo;
import com.sticker.lib.view.StickerView;
import com.textassticker.TextEditListener;
import com.textassticker.TextInfo;
import com.textassticker.TextStickerView;

import java.io.File;
import java.io.IOException;

import star.postermaker.adapter.PosterPagerAdapter;
import star.postermaker.listener.TouchListener;
import star.postermaker.util.AdHelper;
import star.postermaker.util.DimenUtil;
import star.postermaker.view.PagerSlidingTabStrip;

import start.postermaker.postercreator.R;

import uz.shift.colorpicker.LineColorPicker;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is itself the listener for clicks, every seek bar, sticker selection, text editing,
 * refresh and touch events, so all the callbacks below share the same view fields and the
 * selectedView state.
 */
@SuppressLint("NewApi")
public class PosterMakerActivity extends AppCompatActivity implements
		View.OnClickListener,
		SeekBar.OnSeekBarChangeListener,
		ElementListener,
		TextEditListener,
		RefreshListener,
		TouchListener {

	public static boolean saveSucceeded = false;
	/**
	 * Asset file names listed from the fonts folder in onCreate before initViews runs. The font
	 * label set up at slot i and the font applied by the matching click case both use entry i, so
	 * at least 42 names are needed for the labels initViews sets.
	 */
	String[] fontFiles;
	/**
	 * Resource name of the next sticker, built in onStickerSelected and resolved in
	 * addColoredSticker; being static, it is shared by every instance of this screen.
	 */
	static String drawableName = "";
	/**
	 * Shown when a texture background is chosen, hidden by most tool buttons, and brought back by
	 * resetPanels while useTexture is true.
	 */
	RelativeLayout handlesLayout;
	/**
	 * Tile size control: initViews gives it the range 0 to 290, and createTexture adds 10, so
	 * tiles run from 10 to 300 pixels square.
	 */
	private SeekBar tailSeekBar;
	private SeekBar alphaSeekBar;
	private SeekBar hueSeekBar;

	private LineColorPicker stickerColorPicker;
	private LineColorPicker textColorPicker;
	RelativeLayout colorLayout;
	RelativeLayout hueLayout;

	private Typeface tabTypeface, headerTypeface;

	private RelativeLayout centerLayout;
	ImageView overlayImage;
	private RelativeLayout mainLayout, textStickerLayout, addStickerLayout;
	private RelativeLayout addTextLayout;
	RelativeLayout stickerLayout;
	private RelativeLayout effectsLayout;
	private RelativeLayout userImageLayout, selectBackgroundLayout, selectEffectLayout;
	public static Bitmap posterBitmap;
	String savedImagePath;
	Button doneButton;
	ImageView backgroundImage;
	Bitmap screenshot;
	/**
	 * Set in onCreate to the screen width and to the screen height less a 105dp bar; backgrounds
	 * are scaled to this size, and textures and picked images use canvasWidth for both sides.
	 */
	float canvasWidth, canvasHeight;
	public static LinearLayout textEditLayout;
	private Animation slideInAnim;
	private Animation slideOutAnim;
	private LinearLayout seekbarContainer;
	private View selectedView;

	/**
	 * Overlay alpha on the 0 to 255 scale of opacitySeekBar; it starts at 80 to match that bar's
	 * initial progress.
	 */
	int opacity = 80;

	private ViewPager imagePager;
	private Bitmap baseBitmap, overlayBitmap;

	/**
	 * Background before cropping. It is a field, so when applySelection gets a profile that
	 * decodes nothing, the source from the previous call is cropped again.
	 */
	Bitmap sourceBitmap = null;

	/**
	 * textureId stays 0 until a texture profile is chosen, and applyTexture ignores 0.
	 * textAlphaValue is the last text alpha set from the bar and is pushed back to the bar
	 * whenever any text sticker is reselected, so it is one value for all text stickers.
	 */
	private int textureId = 0,textAlphaValue;

	/**
	 * These hold the extras that describe the background; hexColor carries the color digits
	 * without a leading hash, which applySelection adds.
	 */
	String ratio, colorType, hexColor;
	String position, profile;

	String extraString, defaultTitle = "Sample+Studio+Team";

	/**
	 * True between onTextEdit and its editor result; it makes the 908 result update the last child
	 * instead of adding a new text sticker. Every 908 outcome, accepted, empty or cancelled,
	 * clears it again.
	 */
	private boolean editingText = false;

	/**
	 * Camera output path in the root of external storage; launchCamera sets the same path again
	 * and the 905 result decodes from it.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");

	/**
	 * Holds only the first 15 font labels; the typefaces in initViews are set by looking each
	 * label up by id.
	 */
	private TextView[] fontViews = new TextView[15];


	/**
	 * Parsed once in onCreate with Color.parseColor and given to both line color pickers; entry 0,
	 * white, is selected first.
	 */
	String[] paletteColors = { "#ffffff", "#cccccc", "#999999", "#666666",
			"#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b",
			"#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
			"#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
			"#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333",
			"#ff0033", "#cc0033" };

	/**
	 * True after a texture profile, false after a background image or solid color; resetPanels
	 * uses it to bring the tile-size handles back.
	 */
	boolean useTexture = false;

	SeekBar textAlphaSeekBar = null;

	/**
	 * Set in onCreate to the running screen so other classes can reach it statically.
	 */
	public static PosterMakerActivity instance;

	/**
	 * Height of a w:h window that spans the full source width; only width enters the result. For
	 * 16:9 on a 1080 by 1920 source it gives 9 * 1080 / 16 = 607.5.
	 */
	private float cropHeightForRatio(int w, int h, float width, float height) {
		return (h * width) / w;
	}

	/**
	 * Width of a w:h window that spans the full source height; only height enters the result. For
	 * 16:9 on 1080 by 1920 it gives 16 * 1920 / 9 = 3413.3, wider than the source, so that case
	 * does not crop sideways.
	 */
	private float cropWidthForRatio(int w, int h, float width, float height) {
		return (w * height) / h;
	}

	/**
	 * Renders whatever the view draws, children included, into a new ARGB_8888 bitmap of the
	 * view's pixel size. The view must already be laid out, because Bitmap.createBitmap throws on
	 * a zero width or height.
	 */
	private Bitmap captureView(View view) {
		Bitmap result;
		try {
			result = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(result);
			view.draw(c);
		} finally {
			view.destroyDrawingCache();
		}
		return result;
	}

	/**
	 * Sets the color on every child whose border is visible, text stickers through setTextColor
	 * and image stickers through setColor; with nothing selected it changes nothing.
	 */
	void applyTextColor(int color) {
		for (int i = 0, ni = textStickerLayout.getChildCount(); i < ni; i++) {
			View v = textStickerLayout.getChildAt(i);
			if (v instanceof TextStickerView
					&& ((TextStickerView) v).getBorderVisibility()) {
				((TextStickerView) v).setTextColor(color);
			}
			if (v instanceof StickerView
					&& ((StickerView) v).getBorderVisbilty()) {
				((StickerView) v).setColor(color);
			}
		}
	}

	// add stickers on canvas
	private void addSticker(int resId, Bitmap bitmap) {
		// The sticker starts as a 140dp square centred in mainLayout: for a 1080 px wide layout
		// where 70dp is 210 px, x = 540 - 210 = 330 and the width is 420 px. addColoredSticker
		// passes a resource id with no bitmap and onRefresh passes id 0 with a bitmap; colorType
		// is whatever the field holds at the time of the call.
		StickerInfo stickerInfo = new StickerInfo();
		stickerInfo.setX((mainLayout.getWidth() / 2) - DimenUtil.dpToPx(this, 70));
		stickerInfo.setY((mainLayout.getHeight() / 2) - DimenUtil.dpToPx(this, 70));
		stickerInfo
				.setWidth(DimenUtil.dpToPx(this, 140));
		stickerInfo
				.setHeight(DimenUtil.dpToPx(this, 140));
		stickerInfo.setRotation(0.0F);
		stickerInfo.setResId(resId);
		stickerInfo.setBitmap(bitmap);
		stickerInfo.setColorType(colorType);
		stickerInfo.setType("STICKER");
		// set Sticker
		StickerView sticker = new StickerView(this);
		sticker.setComponentInfo(stickerInfo);
		textStickerLayout.addView(sticker);
		sticker.setElementListener(this);
		// Added with its border visible, so the new sticker is the selected child and the color,
		// alpha and hue controls reach it at once.
		sticker.setBorderVisibility(true);
	}

	/**
	 * Resizes mainLayout to the bitmap's pixel size and shows the bitmap. requestLayout makes the
	 * changed LayoutParams take effect, the captured poster later has this size, and createTexture
	 * tiles over the size of baseBitmap.
	 */
	private void setBaseBitmap(Bitmap bitmap) {

		mainLayout.getLayoutParams().width = bitmap.getWidth();
		mainLayout.getLayoutParams().height = bitmap.getHeight();
		mainLayout.postInvalidate();
		mainLayout.requestLayout();
		backgroundImage.setImageBitmap(bitmap);
		baseBitmap = bitmap;
	}

	/**
	 * Builds the background from a profile and an index, centre-crops it to the ratio and installs
	 * it scaled to the canvas; each failure path shows the error toast and closes the screen.
	 */
	private void applySelection(String ratio,
			String position, String profile) {
		// removes sticker panel
		stickerLayout.setVisibility(View.GONE);

		float width = 0, height = 0, diff = 0;

		// position must be a decimal index into the FontLoader array for the profile. The parse
		// runs before the try below, so a malformed string is not handled by those catch blocks.
		int id = Integer.parseInt(position);

		// Profile "no" skips decoding and crops whatever sourceBitmap already holds.
		if (!profile.equals("no")) {
			// select background
			if (profile.equals("Background")) {
				handlesLayout.setVisibility(View.GONE);
				try {
					// Decoded at the resource's own size. finish only schedules closing, so after
					// an OutOfMemoryError the method carries on to the null check below.
					sourceBitmap = BitmapFactory.decodeResource(
							getResources(), FontLoader.backgroundIds[id]);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
					finish();
				}
				useTexture = false;

			}
			// select texture
			else if (profile.equals("Texture")) {

				// Kept so that moving the tile-size bar can rebuild the texture later through
				// applyTexture.
				textureId = FontLoader.textureIds[id];

				useTexture = true;
				handlesLayout.setVisibility(View.VISIBLE);
				try {
					// canvasWidth is passed as both requested dimensions; how those bounds are
					// applied is decided inside DimenUtil.decodeResource.
					sourceBitmap = DimenUtil
							.decodeResource(this, textureId,
									(int) canvasWidth, (int) canvasWidth);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
					finish();
				}

			}
			// select color
			else if (profile.equals("Color")) {
				handlesLayout.setVisibility(View.GONE);
				// A solid bitmap of the full canvas size. hexColor must be six or eight hex
				// digits; anything else makes Color.parseColor throw IllegalArgumentException, and
				// this line is outside the try below.
				Bitmap bitmap = Bitmap.createBitmap((int) canvasWidth,
						(int) canvasHeight, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.parseColor("#" + hexColor));

				sourceBitmap = bitmap;
				useTexture = false;

			}
		}
		// With no source there is nothing to crop, so the screen shows the error toast and asks to
		// close.
		if (sourceBitmap == null) {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.error),
					Toast.LENGTH_SHORT).show();
			finish();
		}

		try {
			// Stays the uncropped source when the ratio is not one of the five handled below or
			// the source already has that ratio.
			Bitmap resultBitmap = sourceBitmap;

			width = sourceBitmap.getWidth();
			height = sourceBitmap.getHeight();

			// Only the five ratio strings below are handled. For these ratios the crop keeps the
			// full width and trims top and bottom equally, or keeps the full height and trims left
			// and right equally. The kept part is the largest centred window of that ratio; a
			// source that already has the ratio is kept whole.
			if (ratio.equals("1:1")) {
				// For a 1080 by 1920 source, h_1_1 = 1080 is less than 1920, so diff = 840 and the
				// crop keeps rows 420 to 1499 at full width; w_1_1 = 1920 is wider than 1080, so
				// the width check does nothing.
				float h_1_1 = cropHeightForRatio(1, 1, width, height);
				float w_1_1 = cropWidthForRatio(1, 1, width, height);
				if (width != height) {

					if (h_1_1 <= height) {
						if (h_1_1 < height) {
							diff = height - h_1_1;
							resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
									(int) (diff / 2), (int) (width),
									(int) (h_1_1));
						}
					}
					if (w_1_1 <= width) {
						if (w_1_1 < width) {
							diff = width - w_1_1;
							resultBitmap = Bitmap.createBitmap(sourceBitmap,
									(int) (diff / 2), 0, (int) (w_1_1),
									(int) (height));
						}
					}
				} else {
					// Already square: diff is 0 and the crop covers the whole bitmap.
					diff = height - width;
					resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
							(int) (diff / 2), (int) (width), (int) (width));
				}
			} else if (ratio.equals("16:9")) {
				// For a 1920 by 1200 source, w_16_9 = 2133.3 exceeds the width, so nothing is cut
				// sideways, and h_16_9 = 1080 gives diff = 120, trimming 60 rows from the top and
				// 60 from the bottom.
				float h_16_9 = cropHeightForRatio(16, 9, width, height);
				float w_16_9 = cropWidthForRatio(16, 9, width, height);

				if (w_16_9 <= width) {
					if (w_16_9 < width) {
						diff = width - w_16_9;
						resultBitmap = Bitmap.createBitmap(sourceBitmap,
								(int) (diff / 2), 0, (int) (w_16_9),
								(int) (height));
					}
				}
				if (h_16_9 <= height) {
					if (h_16_9 < height) {
						diff = height - h_16_9;
						resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
								(int) (diff / 2), (int) (width), (int) (h_16_9));
					}
				}
			} else if (ratio.equals("9:16")) {
				// For a square 1080 source, h_9_16 = 1920 is taller than the source and is
				// skipped, while w_9_16 = 607.5 gives diff = 472.5; the casts truncate, so the
				// crop starts at x = 236 with width 607.
				float h_9_16 = cropHeightForRatio(9, 16, width, height);
				float w_9_16 = cropWidthForRatio(9, 16, width, height);

				if (h_9_16 <= height) {
					if (h_9_16 < height) {
						diff = height - h_9_16;
						resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
								(int) (diff / 2), (int) (width), (int) (h_9_16));
					}
				}
				if (w_9_16 <= width) {
					if (w_9_16 < width) {
						diff = width - w_9_16;
						resultBitmap = Bitmap.createBitmap(sourceBitmap,
								(int) (diff / 2), 0, (int) (w_9_16),
								(int) (height));
					}
				}
			} else if (ratio.equals("4:3")) {
				// For a 1080 by 1920 source, h_4_3 = 810 gives diff = 1110 and a crop starting at
				// row 555; w_4_3 = 2560 is wider than the source and is skipped.
				float h_4_3 = cropHeightForRatio(4, 3, width, height);
				float w_4_3 = cropWidthForRatio(4, 3, width, height);

				if (w_4_3 <= width) {
					if (w_4_3 < width) {
						diff = width - w_4_3;
						resultBitmap = Bitmap.createBitmap(sourceBitmap,
								(int) (diff / 2), 0, (int) (w_4_3),
								(int) (height));
					}
				}
				if (h_4_3 <= height) {
					if (h_4_3 < height) {
						diff = height - h_4_3;
						resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
								(int) (diff / 2), (int) (width), (int) (h_4_3));
					}
				}

			} else if (ratio.equals("3:4")) {
				// For a 1920 by 1080 source, w_3_4 = 810 gives diff = 1110 and a crop starting at
				// column 555; h_3_4 = 2560 is taller than the source and is skipped.
				float h_3_4 = cropHeightForRatio(3, 4, width, height);
				float w_3_4 = cropWidthForRatio(3, 4, width, height);

				if (w_3_4 <= width) {
					if (w_3_4 < width) {
						diff = width - w_3_4;
						resultBitmap = Bitmap.createBitmap(sourceBitmap,
								(int) (diff / 2), 0, (int) (w_3_4),
								(int) (height));
					}
				}
				if (h_3_4 <= height) {
					if (h_3_4 < height) {
						diff = height - h_3_4;
						resultBitmap = Bitmap.createBitmap(sourceBitmap, 0,
								(int) (diff / 2), (int) (width), (int) (h_3_4));
					}
				}
			}

			Log.e("logcat 1",  resultBitmap.getHeight()+" ,"+ resultBitmap.getWidth() );
			// The crop goes through FontLoader.scaleBitmap with the canvas size before it becomes
			// the base bitmap, so mainLayout is sized by what that call returns.
			setBaseBitmap(FontLoader.scaleBitmap(resultBitmap, (int)canvasWidth, (int)canvasHeight));

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.error),
					Toast.LENGTH_SHORT).show();
			finish();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.error),
					Toast.LENGTH_SHORT).show();
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.error),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Returns the entry names in an asset folder; AssetManager.list throws IOException when the
	 * folder can't be read.
	 */
	private String[] listAssets(String assetPath) throws IOException {
		return getAssets().list(assetPath);
	}

	/**
	 * 0 means no texture has been chosen yet. The guard also matters in initViews, where setting
	 * the tile bar's progress already reaches onProgressChanged before any base bitmap exists.
	 */
	private void applyTexture(int textureId) {
		if (textureId != 0)
			setBaseBitmap(createTexture(textureId));
	}

	/**
	 * The font path is relative to the assets folder and is applied only to text stickers whose
	 * border is visible.
	 */
	private void applyFont(String font) {
		for (int i = 0, ni = textStickerLayout.getChildCount(); i < ni; i++) {
			View v = textStickerLayout.getChildAt(i);
			if (v instanceof TextStickerView
					&& ((TextStickerView) v).getBorderVisibility()) {
				((TextStickerView) v).setTextFont(font);
			}
		}
	}

	/**
	 * Shows a wait dialog that the user can't cancel and runs PosterSaveTask on a new thread with
	 * the asPng flag and that dialog; PosterSavedDismissListener takes over once the dialog is
	 * dismissed. The image to save must already be in posterBitmap, which the done button sets
	 * just before calling this.
	 */
	private void saveDesign(boolean asPng) {
		ProgressDialog progressDialog = new ProgressDialog(
				PosterMakerActivity.this);
		progressDialog.setMessage(getResources().getString(R.string.plzwait));
		progressDialog.setCancelable(false);
		progressDialog.show();
		new Thread(new PosterSaveTask(PosterMakerActivity.this, asPng,
				progressDialog)).start();
		progressDialog
				.setOnDismissListener(new PosterSavedDismissListener(
						PosterMakerActivity.this));
	}

	/**
	 * create texture bitmap
	 * */
	private Bitmap createTexture(int textureId) {
		// Only the size of baseBitmap is used: the result is a new bitmap of that size filled with
		// the texture tiled in both directions, so baseBitmap must be set first. With the bar at
		// its initial 90 the tile is 100 by 100 px, so a 1080 px wide canvas holds 10.8 tiles per
		// row.
		Bitmap bitmap = baseBitmap;
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		Paint paint = new Paint();
		// make texture size
		int textureSize = tailSeekBar.getProgress() + 10;

		// create temporerary texture
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled false keeps the resource at its stored pixel size instead of scaling it for
		// screen density, so the tile size comes only from the seek bar.
		options.inScaled = false;
		Bitmap _textureBitmap = BitmapFactory.decodeResource(getResources(),
				textureId, options);

		// The last argument turns on filtering, which smooths the tile when it is scaled up or
		// down.
		Bitmap textureBitmap = Bitmap.createScaledBitmap(_textureBitmap,
				textureSize, textureSize, true);

		// generate repeated texture
		BitmapShader bitmapShader = new BitmapShader(textureBitmap,
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		// With REPEAT in both directions the shader repeats the tile from the origin, so drawing
		// one rectangle over the whole bitmap fills it.
		paint.setShader(bitmapShader);

		Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawRect(rect, paint);
		return resultBitmap;
	}

	/**
	 * add colored sticker
	 * */
	private void addColoredSticker(String type) {
		// colorType is read by addSticker, so it must be set before that call. "white" stickers
		// get the color picker panel and any other type the hue panel, matching the choice
		// updateSelectionPanels makes on reselection.
		colorType = type;

		if (type.equals("white")) {
			colorLayout.setVisibility(View.VISIBLE);
			hueLayout.setVisibility(View.GONE);
		} else {
			colorLayout.setVisibility(View.GONE);
			hueLayout.setVisibility(View.VISIBLE);
		}
		effectsLayout.setVisibility(View.GONE);
		textEditLayout.setVisibility(View.GONE);
		// The slide-in runs only when the bar container was hidden, so adding several stickers in
		// a row does not replay it.
		if (seekbarContainer.getVisibility() == View.GONE) {
			seekbarContainer.setVisibility(View.VISIBLE);
			seekbarContainer.startAnimation(slideInAnim);
		}

		// getIdentifier returns 0 when no drawable has that name, and that 0 goes on to the
		// sticker unchanged.
		int id = getResources().getIdentifier(drawableName, "drawable",
				getPackageName());

		addSticker(id, null);

	}

	/**
	 * Must run after setContentView and after fontFiles is loaded, because the font labels index
	 * it; it also wires every seek bar and the bottom tool buttons to this activity.
	 */
	private void initViews() {

		tabTypeface = FontLoader.getTabTypeface(this);

		centerLayout = (RelativeLayout) findViewById(R.id.center_rel);
		mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
		backgroundImage = (ImageView) findViewById(R.id.background_img);
		textStickerLayout = (RelativeLayout) findViewById(R.id.txt_stkr_rel);

		userImageLayout = (RelativeLayout) findViewById(R.id.user_image);
		selectBackgroundLayout = (RelativeLayout) findViewById(R.id.select_backgnd);
		selectEffectLayout = (RelativeLayout) findViewById(R.id.select_effect);
		addStickerLayout = (RelativeLayout) findViewById(R.id.add_sticker);
		addTextLayout = (RelativeLayout) findViewById(R.id.add_text);
		effectsLayout = (RelativeLayout) findViewById(R.id.lay_effects);
		stickerLayout = (RelativeLayout) findViewById(R.id.lay_sticker);
		handlesLayout=(RelativeLayout)findViewById(R.id.lay_handletails);
		seekbarContainer = (LinearLayout) findViewById(R.id.seekbar_container);
		tailSeekBar=(SeekBar) findViewById(R.id.seek_tailys);
		alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekBar);
		hueSeekBar = (SeekBar) findViewById(R.id.hue_seekBar);

		overlayImage = (ImageView) findViewById(R.id.trans_img);
		alphaSeekBar.setOnSeekBarChangeListener(this);
		hueSeekBar.setOnSeekBarChangeListener(this);
		tailSeekBar.setOnSeekBarChangeListener(this);
		opacitySeekBar = (SeekBar) findViewById(R.id.seek);

		// The default overlay is decoded at full size; after an OutOfMemoryError it is decoded
		// again with inSampleSize 2, which halves both sides and needs about a quarter of the
		// memory.
		try {
			overlayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.o1);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			overlayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.o1, options);

		}
		overlayImage.setImageBitmap(overlayBitmap);
		// The opacity bar spans the full alpha range. Its progress is set before its listener is
		// attached, so the initial 80 is applied directly through setImageAlpha(opacity) instead
		// of through onProgressChanged.
		opacitySeekBar.setMax(255);
		opacitySeekBar.setProgress(80);
		overlayImage.setImageAlpha(opacity);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		// This bar's listener is already attached, so setProgress(90) calls onProgressChanged;
		// textureId is still 0 then, so applyTexture does nothing.
		tailSeekBar.setMax(290);
		tailSeekBar.setProgress(90);

		doneButton = (Button) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);
		userImageLayout.setOnClickListener(this);
		selectBackgroundLayout.setOnClickListener(this);
		selectEffectLayout.setOnClickListener(this);
		addStickerLayout.setOnClickListener(this);
		addTextLayout.setOnClickListener(this);
		centerLayout.setOnClickListener(this);

		textEditLayout = (LinearLayout) findViewById(R.id.lay_textEdit);

		slideInAnim = FontLoader.getSlideInAnimation(this);
		slideOutAnim = FontLoader.getSlideOutAnimation(this);



		// select font
		fontViews[0] = (TextView) findViewById(R.id.txt1);
		fontViews[1] = (TextView) findViewById(R.id.txt2);
		fontViews[2] = (TextView) findViewById(R.id.txt3);
		fontViews[3] = (TextView) findViewById(R.id.txt4);
		fontViews[4] = (TextView) findViewById(R.id.txt5);
		fontViews[5] = (TextView) findViewById(R.id.txt6);
		fontViews[6] = (TextView) findViewById(R.id.txt7);
		fontViews[7] = (TextView) findViewById(R.id.txt8);
		fontViews[8] = (TextView) findViewById(R.id.txt9);
		fontViews[9] = (TextView) findViewById(R.id.txt10);
		fontViews[10] = (TextView) findViewById(R.id.txt11);
		fontViews[11] = (TextView) findViewById(R.id.txt12);
		fontViews[12] = (TextView) findViewById(R.id.txt13);
		fontViews[13] = (TextView) findViewById(R.id.txt14);
		fontViews[14] = (TextView) findViewById(R.id.txt15);

		((TextView) findViewById(R.id.txt1)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[0]));
		((TextView) findViewById(R.id.txt2)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[1]));
		((TextView) findViewById(R.id.txt3)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[2]));
		((TextView) findViewById(R.id.txt4)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[3]));
		((TextView) findViewById(R.id.txt5)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[4]));
		((TextView) findViewById(R.id.txt6)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[5]));
		((TextView) findViewById(R.id.txt7)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[6]));
		((TextView) findViewById(R.id.txt8)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[7]));
		((TextView) findViewById(R.id.txt9)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[8]));
		((TextView) findViewById(R.id.txt10)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[9]));
		((TextView) findViewById(R.id.txt11)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[10]));
		((TextView) findViewById(R.id.txt12)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[11]));
		((TextView) findViewById(R.id.txt13)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[12]));
		((TextView) findViewById(R.id.txt14)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[13]));
		((TextView) findViewById(R.id.txt15)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[14]));
		((TextView) findViewById(R.id.txt16)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[15]));
		((TextView) findViewById(R.id.txt17)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[16]));
		((TextView) findViewById(R.id.txt18)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[17]));

		((TextView) findViewById(R.id.txt20)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[18]));
		((TextView) findViewById(R.id.txt21)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[19]));
		((TextView) findViewById(R.id.txt22)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[20]));
		((TextView) findViewById(R.id.txt23)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[21]));
		((TextView) findViewById(R.id.txt24)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[22]));
		((TextView) findViewById(R.id.txt25)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[23]));
		((TextView) findViewById(R.id.txt26)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[24]));
		((TextView) findViewById(R.id.txt27)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[25]));
		((TextView) findViewById(R.id.txt28)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[26]));
		((TextView) findViewById(R.id.txt29)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[27]));
		((TextView) findViewById(R.id.txt30)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[28]));
		((TextView) findViewById(R.id.txt31)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[29]));
		((TextView) findViewById(R.id.txt32)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[30]));
		((TextView) findViewById(R.id.txt33)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[31]));
		((TextView) findViewById(R.id.txt34)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[32]));
		((TextView) findViewById(R.id.txt35)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[33]));
		((TextView) findViewById(R.id.txt36)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[34]));
		((TextView) findViewById(R.id.txt37)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[35]));
		((TextView) findViewById(R.id.txt38)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[36]));
		((TextView) findViewById(R.id.txt39)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[37]));
		((TextView) findViewById(R.id.txt40)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[38]));
		((TextView) findViewById(R.id.txt41)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[39]));
		((TextView) findViewById(R.id.txt42)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[40]));
		((TextView) findViewById(R.id.txt43)).setTypeface(FontLoader
				.getTypeface(this, "fonts/" + fontFiles[41]));

		// Text alpha bar: its progress goes to every selected text sticker and is also kept in
		// textAlphaValue.
		textAlphaSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		textAlphaSeekBar.setOnSeekBarChangeListener(this);
		// font selection end

		stickerColorPicker = (LineColorPicker) findViewById(R.id.picker);

		// Both pickers get the same palette in onCreate and share one PosterColorChangeListener.
		textColorPicker = (LineColorPicker) findViewById(R.id.picker1);
		colorLayout = (RelativeLayout) findViewById(R.id.lay_color);
		hueLayout = (RelativeLayout) findViewById(R.id.lay_hue);

	}

	/**
	 * Shows the most recently decoded overlayBitmap; callers decode the new overlay first and then
	 * call this.
	 */
	private void showOverlay() {
		overlayImage.setVisibility(View.VISIBLE);
		overlayImage.setImageBitmap(overlayBitmap);
	}

	/**
	 * init tab pager
	 * */
	private void initTabs() {
		// The tab strip is bound after the pager has its adapter, since it builds its tabs from
		// the pager's pages. Page changes and reselecting a tab go to listener objects that
		// receive this activity.
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		imagePager = (ViewPager) findViewById(R.id.imageviewPager);
		imagePager.setAdapter(new PosterPagerAdapter(this, getFragmentManager()));
		tabStrip.setViewPager(imagePager);
		tabStrip.setTypeface(tabTypeface, Typeface.BOLD);
		imagePager.setCurrentItem(0);
		imagePager.setOnPageChangeListener(new PosterPagerListener(this));
		tabStrip.setOnTabReselectedListener(new PosterPageListener(this));
	}

	private void openTextEditor() {
		// Opens the text editor for a new text with defaults: a 200dp box centred in
		// textStickerLayout, empty text and font, white text at alpha 100, a black shadow at 5 and
		// no background. For a 1080 by 1500 layout where 100dp is 300 px, the box starts at x =
		// 240 and y = 450. editingText is false here, so the 908 result adds a new sticker.
		Intent intent = new Intent(PosterMakerActivity.this,
				PMakerTextActivity.class);

		Bundle extras = new Bundle();
		extras.putInt("X", (textStickerLayout.getWidth() / 2) - DimenUtil.dpToPx(PosterMakerActivity.this, 100));
		extras.putInt("Y", (textStickerLayout.getHeight() / 2) -
				DimenUtil.dpToPx(PosterMakerActivity.this, 100));
		extras.putInt("wi",
				DimenUtil.dpToPx(PosterMakerActivity.this, 200));
		extras.putInt("he",
				DimenUtil.dpToPx(PosterMakerActivity.this, 200));
		extras.putString("text", "");
		extras.putString("fontName", "");
		extras.putInt("tColor", Color.WHITE);
		extras.putInt("tAlpha", 100);
		extras.putInt("shadowColor", Color.BLACK);
		extras.putInt("shadowProg", 5);
		extras.putInt("bgDrawable", 0);
		extras.putInt("bgColor", Color.BLACK);
		extras.putInt("bgAlpha", 0);
		extras.putFloat("rotation", 0);
		extras.putString("view", "mosaic");
		intent.putExtras(extras);
		startActivityForResult(intent, 908);
	}

	/**
	 * Clears every tool highlight, slides the text panel out if it is open and unselects all
	 * stickers; the texture handles come back when the background is a texture.
	 */
	private void resetPanels() {
		selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
		selectEffectLayout.setBackgroundResource(R.drawable.trans);
		userImageLayout.setBackgroundResource(R.drawable.trans);
		addTextLayout.setBackgroundResource(R.drawable.trans);
		addStickerLayout.setBackgroundResource(R.drawable.trans);
		if (textEditLayout.getVisibility() == View.VISIBLE) {
			textEditLayout.startAnimation(slideOutAnim);
			textEditLayout.setVisibility(View.GONE);
		}
		if(useTexture) {
			handlesLayout.setVisibility(View.VISIBLE);
		}
		deselectAll();
	}

	private void updateSelectionPanels() {
		// Opens the panel for selectedView once a touch ends: the text panel for a text sticker,
		// or the color and alpha bars for an image sticker. Each panel slides in only if it was
		// hidden, so repeated touches do not replay the animation.
		if (selectedView instanceof TextStickerView) {

			if (textEditLayout.getVisibility() == View.GONE) {
				selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
				selectEffectLayout.setBackgroundResource(R.drawable.trans);
				userImageLayout.setBackgroundResource(R.drawable.trans);
				addTextLayout.setBackgroundResource(R.drawable.overlay);
				addStickerLayout.setBackgroundResource(R.drawable.trans);
				textEditLayout.setVisibility(View.VISIBLE);
				textEditLayout.startAnimation(slideInAnim);

			}
			// 0 is skipped, so a stored text alpha of 0 is never pushed back to the bar.
			if (textAlphaValue != 0)
				textAlphaSeekBar
						.setProgress(textAlphaValue);
		}
		if (selectedView instanceof StickerView) {
			// when sticker is selected to get it's respective hue or alpha
			// value.
			String stickerColorType = "" + ((StickerView) selectedView).getColorType();
			if (stickerColorType.equals("white")) {
				colorLayout.setVisibility(View.VISIBLE);
				hueLayout.setVisibility(View.GONE);
			} else {
				colorLayout.setVisibility(View.GONE);
				hueLayout.setVisibility(View.VISIBLE);
			}

			if (seekbarContainer.getVisibility() == View.GONE) {
				selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
				selectEffectLayout.setBackgroundResource(R.drawable.trans);
				userImageLayout.setBackgroundResource(R.drawable.trans);
				addTextLayout.setBackgroundResource(R.drawable.trans);
				addStickerLayout.setBackgroundResource(R.drawable.overlay);
				seekbarContainer.setVisibility(View.VISIBLE);
				seekbarContainer.startAnimation(slideInAnim);
			}
		}
	}

	private void showImagePicker() {
		// A title-less dialog with two image buttons; each listener receives the dialog as well as
		// this activity, so it can close the dialog after the choice.
		Dialog picPicker = new Dialog(this);

		picPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);

		picPicker.setContentView(R.layout.gallery_dialog);

		TextView title = (TextView) picPicker.findViewById(R.id.txt_title);
		title.setTypeface(FontLoader.getHeaderTypeface(this));

		// Set Listeners
		ImageButton camBt = (ImageButton) picPicker
				.findViewById(R.id.img_camera);
		camBt.setOnClickListener(new FirstOptionClickListener(this, picPicker));

		ImageButton galleryBt = (ImageButton) picPicker
				.findViewById(R.id.img_gallery);
		galleryBt.setOnClickListener(new SecondOptionClickListener(this, picPicker));

		picPicker.show();
	}

	@Override
	public void onStickerSelected(int index, int group) {
		stickerLayout.setVisibility(View.GONE);
		addStickerLayout.setBackgroundResource(R.drawable.trans);
		doneButton.setVisibility(View.VISIBLE);
		if (textEditLayout.getVisibility() == View.VISIBLE) {
			textEditLayout.startAnimation(slideOutAnim);
			textEditLayout.setVisibility(View.GONE);
		}

		// Only groups 3 and 20 use the "white" type, which is tinted from the color picker; the
		// others use the hue bar. A group outside 0..20 adds nothing, though the sticker panel is
		// still hidden.
		if (group == 0) {
			// The drawable name is a letter for the sticker group plus the 1-based item index. For
			// example, group 3 and index 0 give "d_1".
			drawableName = "a_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 1) {
			drawableName = "b_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 2) {
			drawableName = "c_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 3) {
			drawableName = "d_" + String.valueOf(index + 1);
			addColoredSticker("white");
		} else if (group == 4) {
			drawableName = "e_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 5) {
			drawableName = "f_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 6) {
			drawableName = "g_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 7) {
			drawableName = "h_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 8) {
			drawableName = "i_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 9) {
			drawableName = "j_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 10) {
			drawableName = "k_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 11) {
			drawableName = "l_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 12) {
			drawableName = "m_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 13) {
			drawableName = "n_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 14) {
			drawableName = "o_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 15) {
			drawableName = "p_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 16) {
			drawableName = "q_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 17) {
			drawableName = "r_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 18) {
			drawableName = "s_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 19) {
			drawableName = "t_" + String.valueOf(index + 1);
			addColoredSticker("colored");
		} else if (group == 20) {
			drawableName = "u_" + String.valueOf(index + 1);
			addColoredSticker("white");
		}
	}

	@Override
	public void onSelectionChanged(View view, String action) {
		if (action.equals("gone")) {
			if (view != selectedView) {

				selectedView = view;
				if (selectedView instanceof StickerView) {
					// The bars' listener is attached, so when the value changes setProgress also
					// runs onProgressChanged, which applies it to every sticker whose border is
					// visible.
					alphaSeekBar.setProgress(((StickerView) selectedView)
							.getAlphaProg());
					hueSeekBar.setProgress(((StickerView) selectedView)
							.getHueProg());

				} else {
					seekbarContainer.setVisibility(View.GONE);
				}
			}
			if (selectedView instanceof StickerView) {
				effectsLayout.setVisibility(View.GONE);
				textEditLayout.setVisibility(View.GONE);
				seekbarContainer.setVisibility(View.GONE);
			}
			if (selectedView instanceof TextStickerView) {
				effectsLayout.setVisibility(View.GONE);
				textEditLayout.setVisibility(View.GONE);
				seekbarContainer.setVisibility(View.GONE);
			}
		} else {
			updateSelectionPanels();
		}
	}

	@Override
	public void onTextEdit() {
		deselectAll();
		editingText = true;
		int x;
		int y;
		int wi;
		int he;
		String text;
		String fontName;
		int tColor;
		int tAlpha;
		int shadowColor;
		int shadowProgress;
		String bgDrawable;
		String bgGradient;
		int bgColor;
		int bgAlpha;
		float rotate;
		TextStickerView textSticker;
		TextInfo textInfo;

		textSticker = (TextStickerView) textStickerLayout.getChildAt(textStickerLayout
				.getChildCount() - 1);
		textInfo = textSticker.getTextInfo();
		// open editing panel
		Intent intent = new Intent(PosterMakerActivity.this,
				PMakerTextActivity.class);
		Bundle extras = new Bundle();
		x = (int) textInfo.getX();
		y = (int) textInfo.getY();
		wi = textInfo.getWidth();
		he = textInfo.getHeight();
		text = textInfo.getText();
		fontName = textInfo.getFontName();
		tColor = textInfo.getTextColor();
		tAlpha = textInfo.getTextAlpha();
		shadowColor = textInfo.getShadowColor();
		shadowProgress = textInfo.getShadowProg();
		bgDrawable = textInfo.getBgDrawable();
		bgGradient = textInfo.getTextGradient();
		bgColor = textInfo.getBgColor();
		bgAlpha = textInfo.getBgAlpha();
		rotate = textInfo.getRotation();
		// put them to Key & Value pair
		extras.putInt("X", x);
		extras.putInt("Y", y);
		extras.putInt("wi", wi);
		extras.putInt("he", he);
		extras.putString("text", text);
		extras.putString("fontName", fontName);
		extras.putInt("tColor", tColor);
		extras.putInt("tAlpha", tAlpha);
		extras.putInt("shadowColor", shadowColor);
		extras.putInt("shadowProg", shadowProgress);
		extras.putString("bgDrawable", bgDrawable);
		extras.putString("txtgrtimg", bgGradient);
		extras.putInt("bgColor", bgColor);
		extras.putInt("bgAlpha", bgAlpha);
		extras.putFloat("rotation", rotate);
		intent.putExtras(extras);
		startActivityForResult(intent, 908);
	}

	@Override
	public void hideEditPanels() {
		// Closes both bar panels without touching selection or borders.
		seekbarContainer.setVisibility(View.GONE);
		textEditLayout.setVisibility(View.GONE);
	}

	/**
	 * Hiding every border is what removes a child from the set that the font, color, alpha and hue
	 * controls act on; the effects panel closes too.
	 */
	public void deselectAll() {
		effectsLayout.setVisibility(View.GONE);
		for (int i = 0, ni = textStickerLayout.getChildCount(); i < ni; i++) {
			View v = textStickerLayout.getChildAt(i);

			if (v instanceof TextStickerView) {
				((TextStickerView) v).setBorderVisibility(false);
			}
			if (v instanceof StickerView) {
				((StickerView) v).setBorderVisibility(false);
			}
		}
	}

	public static Bitmap stickerBitmap;

	@Override
	public void onRefresh() {
		// Adds the bitmap held in PMakerCropActivityTwo.croppedBitmap as a new image sticker with
		// resource id 0, so that bitmap must be set before this is called.
		addSticker(0, PMakerCropActivityTwo.croppedBitmap);
	}

	// Sticker
	public void launchCamera() {
		// Asks the camera app to write the photo to tempFile; the 905 result reads it back from
		// there.
		String fileName = ".temp.jpg";
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		tempFile = new File(Environment.getExternalStorageDirectory(), fileName);
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(tempFile));
		startActivityForResult(intent, 905);
	}

	public void launchGallery() {
		// Any image type through a chooser; the picked Uri comes back as the data of the 907
		// result.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, getString(
				R.string.select_picture)), 907);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes by request code: 908 is the text editor, 907 a gallery pick, 905 a camera photo
		// and 4 a background choice. Only RESULT_OK results are acted on.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// A camera result is accepted without an Intent because the photo was written to
			// tempFile; every other code needs data.
			if (data != null || requestCode == 905) {

				seekbarContainer.setVisibility(View.GONE);
				if (requestCode == 908) {
					// Each key has a default: a missing size gives a 200dp box, a missing
					// background color gives transparent and a missing background alpha gives 255.
					Bundle extras = data.getExtras();
					TextInfo textInfo = new TextInfo();
					textInfo.setX(extras.getInt("X", 0));
					textInfo.setY(extras.getInt("Y", 0));
					textInfo.setWidth(extras.getInt("wi", DimenUtil.dpToPx(this, 200)));
					textInfo.setHeight(extras.getInt("he", DimenUtil.dpToPx(this, 200)));
					textInfo.setText(extras.getString("text", ""));
					textInfo.setFontName(extras.getString("fontName", ""));
					textInfo.setTextColor(extras.getInt("tColor", Color.parseColor("#4149b6")));
					textInfo.setTextAlpha(extras.getInt("tAlpha", 100));
					textInfo.setShadowColor(extras.getInt("shadowColor", Color
							.parseColor("#7641b6")));
					textInfo.setShadowProg(extras.getInt("shadowProg", 5));
					textInfo.setBgColor(extras.getInt("bgColor", Color.TRANSPARENT));
					textInfo.setBgDrawable(extras.getString("bgDrawable", "0"));
					textInfo.setTextGradient(extras.getString("txtgrtimg", "0"));
					textInfo.setBgAlpha(extras.getInt("bgAlpha", 255));
					textInfo.setRotation(extras.getFloat("rotation", 0));
					TextStickerView textSticker;

					// Replacing the last child relies on onTextEdit having read the same child, so
					// the child order must not change while the editor is open.
					if (editingText) { // edit panel
						textSticker = ((TextStickerView) textStickerLayout
								.getChildAt(textStickerLayout.getChildCount() - 1));
						textSticker.setTextInfo(textInfo);
						editingText = false;
					} else {
						// A new text sticker is added with its border visible, making it the
						// selected child; the edit listener sends its edit requests to onTextEdit.
						textSticker = new TextStickerView(this);

						textStickerLayout.addView(textSticker);
						textSticker.setTextInfo(textInfo);
						textSticker.setTextEditListener(this);
						textSticker.setBorderVisibility(true);
					}
					// text Selected
					if (textEditLayout.getVisibility() == View.GONE) {
						selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
						selectEffectLayout.setBackgroundResource(R.drawable.trans);
						userImageLayout.setBackgroundResource(R.drawable.trans);
						addTextLayout.setBackgroundResource(R.drawable.overlay);
						textEditLayout.setVisibility(View.VISIBLE);
						textEditLayout.startAnimation(slideInAnim);
					}
				}

				if (requestCode == 907) {
					Uri uri = data.getData();
					try {
						// The picked image is decoded and scaled with canvasWidth for both sides,
						// kept in the static stickerBitmap, and the crop screen opens with value
						// "sticker". Any exception is only printed, and then nothing opens.
						stickerBitmap = FontLoader.scaleBitmap(FontLoader.decodeUri(this, uri, canvasWidth, canvasHeight), (int)canvasWidth, (int)canvasWidth);
						Intent intent = new Intent(this,
								PMakerCropActivityTwo.class);
						intent.putExtra("value", "sticker");
						startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (requestCode == 905) {
					Uri uri = Uri.fromFile(tempFile);
					try {
						// tempFile names the same file as launchCamera's, also in an editor that was
						// recreated while the camera was open.
						stickerBitmap = FontLoader.scaleBitmap(FontLoader.decodeUri(this, uri, canvasWidth, canvasHeight), (int)canvasWidth, (int)canvasWidth);
						Intent intent = new Intent(this,
								PMakerCropActivityTwo.class);
						intent.putExtra("value", "sticker");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				if (requestCode == 4) {
					// Profile "no" means the crop screen already made the background in
					// PMakerCropActivityTwo.croppedBitmap. Other profiles carry ratio, position
					// and color; hexColor is stored first because applySelection reads the field.
					Bundle extras = data.getExtras();
					String profile = extras.getString("profile");
					if (profile.equals("no")) {
						setBaseBitmap(FontLoader.scaleBitmap(PMakerCropActivityTwo.croppedBitmap, (int)canvasWidth, (int)canvasHeight));

					} else {
						String ratio = extras.getString("ratio");
						String position = extras.getString("position");
						hexColor=extras.getString("color");
						applySelection(ratio, position, profile);
					}
				}

			} else {
				// An OK result without data: the text editor only clears editingText, while any
				// other request shows an error dialog.
				if (requestCode == 908) {
					editingText = false;
				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									DimenUtil.getStyledText(PosterMakerActivity.this,
											Typeface.DEFAULT, (R.string.error)))
							.setPositiveButton(
									DimenUtil.getStyledText(PosterMakerActivity.this,
											Typeface.DEFAULT, (R.string.ok)),
									new DismissDialogListener(
											PosterMakerActivity.this)).create();
					alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
					alertDialog.show();
				}
			}
		} else {
			// A cancelled editor still clears editingText, so the next editor result adds a new
			// sticker.
			if (requestCode == 908) {
				editingText = false;
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Closes the topmost open panel in the order text panel, sticker grid, effects panel; only
		// when none is open does it ask before leaving, through ExitConfirmListener.
		if (textEditLayout.getVisibility() == View.VISIBLE) {
			textEditLayout.startAnimation(slideOutAnim);
			textEditLayout.setVisibility(View.GONE);

		} else if (stickerLayout.getVisibility() == View.VISIBLE) {
			stickerLayout.setVisibility(View.GONE);
			addStickerLayout.setBackgroundResource(R.drawable.trans);
			doneButton.setVisibility(View.VISIBLE);
		} else if (effectsLayout.getVisibility() == View.VISIBLE) {
			effectsLayout.startAnimation(slideOutAnim);
			effectsLayout.setVisibility(View.GONE);
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setMessage(
							DimenUtil.getStyledText(this, Typeface.DEFAULT,
									(R.string.leavepage_alert)))
					.setNegativeButton(
							DimenUtil.getStyledText(this, Typeface.DEFAULT,
									(R.string.no)), new CancelDialogListener(PosterMakerActivity.this))
					.setPositiveButton(
							DimenUtil.getStyledText(this, Typeface.DEFAULT,
									(R.string.yes)),
							new ExitConfirmListener(PosterMakerActivity.this))
					.create();
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
			alertDialog.show();

		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches every click registered with this activity, either by initViews or through the
		// layout; ids with no case fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.btn_bck:
			onBackPressed();
			break;

		case R.id.btn_done:
			// hide panels
			handlesLayout.setVisibility(View.GONE);
			selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
			selectEffectLayout.setBackgroundResource(R.drawable.trans);
			addTextLayout.setBackgroundResource(R.drawable.trans);
			addStickerLayout.setBackgroundResource(R.drawable.trans);
			effectsLayout.setVisibility(View.GONE);
			deselectAll();
			if (textEditLayout.getVisibility() == View.VISIBLE) {
				textEditLayout.startAnimation(slideOutAnim);
				textEditLayout.setVisibility(View.GONE);
			}

			// Borders, handles and the text panel are hidden first so they do not show up in the
			// captured image. The capture is stored in the static posterBitmap before saving
			// starts.
			screenshot = captureView(mainLayout);
			posterBitmap = screenshot;
			saveDesign(true);
			break;

		case R.id.center_rel:
			// Tapping the canvas area closes the effects panel and the sticker bars before
			// resetPanels clears the remaining selection.
			effectsLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
			// and clear all sticker borders and texts
			resetPanels();
			break;

			// overlay changes
		case R.id.o0:
			// o0 removes the overlay and its opacity bar; the other overlay cases bring the bar
			// back and keep the current opacity.
			opacitySeekBar.setVisibility(View.GONE);
			overlayImage.setVisibility(View.GONE);
			break;

		case R.id.o1:
			// Each overlay case decodes its own drawable and retries with inSampleSize 2 after
			// OutOfMemoryError, as initViews does; an error on the retry is not caught here.
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o1);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o1, options);

			}
			showOverlay();
			break;

		case R.id.o2:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o2);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o2, options);

			}

			showOverlay();
			break;

		case R.id.o3:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o3);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o3, options);

			}

			showOverlay();
			break;

		case R.id.o4:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o4);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o4, options);

			}

			showOverlay();
			break;

		case R.id.o5:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o5);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o5, options);

			}

			showOverlay();
			break;

		case R.id.o6:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o6);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o6, options);

			}

			showOverlay();
			break;

		case R.id.o7:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o7);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o7, options);

			}

			showOverlay();
			break;

		case R.id.o8:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o8);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o8, options);

			}

			showOverlay();
			break;

		case R.id.o9:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o9);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o9, options);

			}

			showOverlay();
			break;

		case R.id.o10:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o10);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o10, options);

			}

			showOverlay();
			break;

		case R.id.o11:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o11);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o11, options);

			}

			showOverlay();
			break;

		case R.id.o12:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o12);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o12, options);

			}

			showOverlay();
			break;

		case R.id.o13:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o13);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o13, options);

			}

			showOverlay();

			break;

		case R.id.o14:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o14);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o14, options);

			}

			showOverlay();
			break;

		case R.id.o15:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o15);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o15, options);

			}

			showOverlay();
			break;

		case R.id.o16:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o16);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o16, options);

			}

			showOverlay();
			break;

		case R.id.o17:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o17);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o17, options);

			}

			showOverlay();
			break;

		case R.id.o18:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o18);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o18, options);

			}

			showOverlay();
			break;

		case R.id.o19:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o19);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o19, options);

			}

			showOverlay();
			break;

		case R.id.o20:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o20);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o20, options);

			}

			showOverlay();
			break;

		case R.id.o21:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o21);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o21, options);

			}

			showOverlay();
			break;

		case R.id.o22:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o22);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o22, options);

			}

			showOverlay();
			break;

		case R.id.o23:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o23);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o23, options);

			}

			showOverlay();
			break;

		case R.id.o24:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o24);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o24, options);

			}

			showOverlay();
			break;

		case R.id.o25:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o25);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o25, options);

			}

			showOverlay();
			break;

		case R.id.o26:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o26);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o26, options);

			}

			showOverlay();
			break;

		case R.id.o27:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o27);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o27, options);

			}

			showOverlay();
			break;

		case R.id.o28:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o28);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o28, options);

			}

			showOverlay();
			break;

		case R.id.o29:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o29);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o29, options);

			}

			showOverlay();
			break;

		case R.id.o30:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o30);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o30, options);

			}

			showOverlay();
			break;

		case R.id.o31:
			opacitySeekBar.setVisibility(View.VISIBLE);
			try {
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o31);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				overlayBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.o31, options);

			}

			showOverlay();
			break;

		case R.id.btnColor:
			// The color buttons open AmbilWarnaDialog with 0 as the starting color; each listener
			// class receives this activity so it can apply the picked color.
			new AmbilWarnaDialog(PosterMakerActivity.this, 0,
					new ColorButtonPickedListener(PosterMakerActivity.this))
					.show();
			break;

		case R.id.btn_txtColor1:
			new AmbilWarnaDialog(PosterMakerActivity.this,
					0,
					new TextColorButton1PickedListener(PosterMakerActivity.this)).show();
			break;

		case R.id.btn_txtColor:
			new AmbilWarnaDialog(PosterMakerActivity.this,
					0,
					new TextColorButtonPickedListener(PosterMakerActivity.this)).show();
			break;

		case R.id.add_text:
			// and clear all sticker borders and texts
			deselectAll();
			handlesLayout.setVisibility(View.GONE);
			effectsLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
			selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
			selectEffectLayout.setBackgroundResource(R.drawable.trans);
			userImageLayout.setBackgroundResource(R.drawable.trans);
			// call the intent method

			openTextEditor();
			break;
		case R.id.add_sticker:
			deselectAll();// and clear previously selected panels
			handlesLayout.setVisibility(View.GONE);
			effectsLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
			selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
			selectEffectLayout.setBackgroundResource(R.drawable.trans);
			userImageLayout.setBackgroundResource(R.drawable.trans);
			addTextLayout.setBackgroundResource(R.drawable.trans);
			addStickerLayout.setBackgroundResource(R.drawable.trans);
			// The done button stays hidden while the sticker grid is open; onStickerSelected and
			// onBackPressed show it again.
			doneButton.setVisibility(View.GONE);
			if (textEditLayout.getVisibility() == View.VISIBLE) {
				textEditLayout.startAnimation(slideOutAnim);
				textEditLayout.setVisibility(View.GONE);
			}
			stickerLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.select_effect:
			deselectAll();// deselect other options
			handlesLayout.setVisibility(View.GONE);
			// The effects panel slides in only when it isn't already showing, so a second press
			// does not replay the animation.
			if (effectsLayout.getVisibility() != View.VISIBLE) {
				effectsLayout.setVisibility(View.VISIBLE);
				effectsLayout.startAnimation(slideInAnim);
			}
			if (textEditLayout.getVisibility() == View.VISIBLE) {
				textEditLayout.startAnimation(slideOutAnim);
				textEditLayout.setVisibility(View.GONE);
			}
			seekbarContainer.setVisibility(View.GONE);
			selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
			selectEffectLayout.setBackgroundResource(R.drawable.trans);
			userImageLayout.setBackgroundResource(R.drawable.trans);
			addTextLayout.setBackgroundResource(R.drawable.trans);
			addStickerLayout.setBackgroundResource(R.drawable.trans);

			break;

		case R.id.user_image:
			deselectAll();// clear others
			effectsLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
			handlesLayout.setVisibility(View.GONE);
			selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
			selectEffectLayout.setBackgroundResource(R.drawable.trans);
			userImageLayout.setBackgroundResource(R.drawable.trans);
			addTextLayout.setBackgroundResource(R.drawable.trans);
			addStickerLayout.setBackgroundResource(R.drawable.trans);

			if (textEditLayout.getVisibility() == View.VISIBLE) {
				textEditLayout.startAnimation(slideOutAnim);
				textEditLayout.setVisibility(View.GONE); // hide the text
			}

			// show image picker only
			showImagePicker();
			break;

		case R.id.select_backgnd:
			//deselect thing to remove borders from selected objects(if any)
			deselectAll();// clear others
			effectsLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
			handlesLayout.setVisibility(View.GONE);

			selectBackgroundLayout.setBackgroundResource(R.drawable.trans);
			selectEffectLayout.setBackgroundResource(R.drawable.trans);
			userImageLayout.setBackgroundResource(R.drawable.trans);
			addTextLayout.setBackgroundResource(R.drawable.trans);
			addStickerLayout.setBackgroundResource(R.drawable.trans);

			if (textEditLayout.getVisibility() == View.VISIBLE) {
				textEditLayout.startAnimation(slideOutAnim);
				textEditLayout.setVisibility(View.GONE);
			}

			// Request code 4; the result is handled by the background branch of onActivityResult.
			startActivityForResult(new Intent(PosterMakerActivity.this, SelectPhotoTwoActivity.class),4);

			break;

		// Font ids txt1 to txt18 map to fontFiles[0] to [17], and txt20 to txt43 map to [18] to
		// [41], the same pairing initViews uses for the labels; for example txt20 applies
		// fontFiles[18].
		case R.id.txt1:
			applyFont("fonts/" + fontFiles[0]);
			break;

		case R.id.txt2:
			applyFont("fonts/" + fontFiles[1]);
			break;

		case R.id.txt3:
			applyFont("fonts/" + fontFiles[2]);
			break;

		case R.id.txt4:
			applyFont("fonts/" + fontFiles[3]);
			break;

		case R.id.txt5:
			applyFont("fonts/" + fontFiles[4]);
			break;

		case R.id.txt6:
			applyFont("fonts/" + fontFiles[5]);
			break;

		case R.id.txt7:
			applyFont("fonts/" + fontFiles[6]);
			break;

		case R.id.txt8:
			applyFont("fonts/" + fontFiles[7]);
			break;

		case R.id.txt9:
			applyFont("fonts/" + fontFiles[8]);
			break;

		case R.id.txt10:
			applyFont("fonts/" + fontFiles[9]);
			break;

		case R.id.txt11:
			applyFont("fonts/" + fontFiles[10]);
			break;

		case R.id.txt12:
			applyFont("fonts/" + fontFiles[11]);
			break;

		case R.id.txt13:
			applyFont("fonts/" + fontFiles[12]);
			break;

		case R.id.txt14:
			applyFont("fonts/" + fontFiles[13]);
			break;

		case R.id.txt15:
			applyFont("fonts/" + fontFiles[14]);
			break;

		case R.id.txt16:
			applyFont("fonts/" + fontFiles[15]);
			break;

		case R.id.txt17:
			applyFont("fonts/" + fontFiles[16]);
			break;

		case R.id.txt18:
			applyFont("fonts/" + fontFiles[17]);
			break;

		case R.id.txt20:
			applyFont("fonts/" + fontFiles[18]);
			break;

		case R.id.txt21:
			applyFont("fonts/" + fontFiles[19]);
			break;

		case R.id.txt22:
			applyFont("fonts/" + fontFiles[20]);
			break;

		case R.id.txt23:
			applyFont("fonts/" + fontFiles[21]);
			break;

		case R.id.txt24:
			applyFont("fonts/" + fontFiles[22]);
			break;

		case R.id.txt25:
			applyFont("fonts/" + fontFiles[23]);
			break;

		case R.id.txt26:
			applyFont("fonts/" + fontFiles[24]);
			break;

		case R.id.txt27:
			applyFont("fonts/" + fontFiles[25]);
			break;

		case R.id.txt28:
			applyFont("fonts/" + fontFiles[26]);
			break;

		case R.id.txt29:
			applyFont("fonts/" + fontFiles[27]);
			break;

		case R.id.txt30:
			applyFont("fonts/" + fontFiles[28]);
			break;

		case R.id.txt31:
			applyFont("fonts/" + fontFiles[29]);
			break;

		case R.id.txt32:
			applyFont("fonts/" + fontFiles[30]);
			break;

		case R.id.txt33:
			applyFont("fonts/" + fontFiles[31]);
			break;

		case R.id.txt34:
			applyFont("fonts/" + fontFiles[32]);
			break;

		case R.id.txt35:
			applyFont("fonts/" + fontFiles[33]);
			break;

		case R.id.txt36:
			applyFont("fonts/" + fontFiles[34]);
			break;

		case R.id.txt37:
			applyFont("fonts/" + fontFiles[35]);
			break;

		case R.id.txt38:
			applyFont("fonts/" + fontFiles[36]);
			break;

		case R.id.txt39:
			applyFont("fonts/" + fontFiles[37]);
			break;

		case R.id.txt40:
			applyFont("fonts/" + fontFiles[38]);
			break;

		case R.id.txt41:
			applyFont("fonts/" + fontFiles[39]);
			break;

		case R.id.txt42:
			applyFont("fonts/" + fontFiles[40]);
			break;

		case R.id.txt43:
			applyFont("fonts/" + fontFiles[41]);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The steps below depend on their order: fonts before initViews, views before the canvas
		// size is used, and the canvas size before any background is built.
		super.onCreate(savedInstanceState);
		// fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_poster);

		getSupportActionBar().hide();

		// font
		try {
			// Must come before initViews, which indexes fontFiles; if the listing fails, fontFiles
			// stays null and initViews then throws.
			fontFiles = listAssets("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}

		initViews();
		// Published only after initViews, so other classes that reach the screen through instance
		// find its views already bound.
		instance = this;
		// the drawn areas height and width
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The canvas is the full screen width and the screen height less DimenUtil.dpToPx(this,
		// 105); if that call returns 315, a 1920 px tall screen gives a height of 1605.
		canvasWidth = displayMetrics.widthPixels;
		canvasHeight = displayMetrics.heightPixels - DimenUtil.dpToPx(this, 105);

		Bundle editExtra = getIntent().getExtras();

		// Ratio "cropImg" means the background was already cropped and sits in
		// PMakerCropActivity.croppedBitmap; any other ratio comes with position, profile and hex
		// for applySelection. The launching Intent must carry extras with a ratio.
		if(!editExtra.getString("ratio").equals("cropImg")){
			ratio = editExtra.getString("ratio");
			position = editExtra.getString("position");
			profile = editExtra.getString("profile");
			hexColor = editExtra.getString("hex");
			applySelection(ratio, position, profile);
		}else if(editExtra.getString("ratio").equals("cropImg")){
			try{
				if(PMakerCropActivity.croppedBitmap != null){
					setBaseBitmap(FontLoader.scaleBitmap(PMakerCropActivity.croppedBitmap, (int)canvasWidth, (int)canvasHeight));

				}else {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
					finish();
				}

			}catch (Exception e){
				e.printStackTrace();
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		// The tabs are set up after the background, so a screen that failed above and is closing
		// still runs this.
		initTabs();

		headerTypeface = FontLoader.getHeaderTypeface(this);

		((TextView) findViewById(R.id.txtheader)).setTypeface(headerTypeface);
		((TextView) findViewById(R.id.txtheader1)).setTypeface(headerTypeface);
		// palateColors
		int[] palette = new int[paletteColors.length];
		// Each palette string becomes a color int; Color.parseColor throws
		// IllegalArgumentException on a malformed entry.
		for (int i = 0; i < palette.length; i++) {
			palette[i]= Color.parseColor(paletteColors[i]);
		}
		stickerColorPicker.setColors(palette);

		textColorPicker.setColors(palette);
		// picker color selections
		stickerColorPicker.setSelectedColor(palette[0]);

		textColorPicker.setSelectedColor(palette[0]);
		// start white
		// No stickers exist yet at this point, so these calls change nothing visible.
		applyTextColor(stickerColorPicker.getColor());
		applyTextColor(textColorPicker.getColor());
		// create change listener instance and send it to picker
		PosterColorChangeListener colorListener = new PosterColorChangeListener(
				this);
		// One listener object serves both pickers.
		stickerColorPicker.setOnColorChangedListener(colorListener);
		textColorPicker.setOnColorChangedListener(colorListener);

		// ad load
		AdHelper.loadBanner((AdView) findViewById(R.id.adView));
		AdHelper.loadInterstitial(this);

	}

	SeekBar opacitySeekBar;
	PagerSlidingTabStrip tabStrip;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		int n, ni;
		View v;
		switch (seekBar.getId()) {
			case R.id.seek_tailys:
				// Any change rebuilds the whole texture bitmap; createTexture reads the new size
				// back from the bar itself rather than from progress.
				applyTexture(textureId);
				break;
			case R.id.seek:
				// Applied to the overlay image view, so it persists when another overlay drawable
				// is shown.
				opacity = progress;

				overlayImage.setImageAlpha(opacity);
				break;
			//#StickerView
			case R.id.alpha_seekBar:
				// Alpha and hue reach only image stickers whose border is visible; text stickers
				// are skipped even when selected.
				for (n = 0, ni = textStickerLayout.getChildCount(); n < ni; n++) {
					v = textStickerLayout.getChildAt(n);
					if (v instanceof StickerView
							&& ((StickerView) v).getBorderVisbilty())
						((StickerView) v).setAlphaProg(progress);
				}
				break;
			//#StickerView
			case R.id.hue_seekBar:
				for (n = 0, ni = textStickerLayout.getChildCount(); n < ni; n++) {
					v = textStickerLayout.getChildAt(n);
					if (v instanceof StickerView
							&& ((StickerView) v).getBorderVisbilty())
						((StickerView) v).setHueProg(progress);
				}
				break;
			case R.id.seekBar2:
				// Stored before the loop, so it is kept even when no text sticker is selected, and
				// updateSelectionPanels pushes it back on the next text selection.
				textAlphaValue = progress;
				for (n = 0, ni = textStickerLayout.getChildCount(); n < ni; n++) {
					// scroll bar to alpha
					v = textStickerLayout.getChildAt(n);
					if (v instanceof TextStickerView
							&& ((TextStickerView) v).getBorderVisibility()) {
						((TextStickerView) v).setTextAlpha(progress);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onTouchDown(View v) {
		if (v != selectedView) {
			deselectAll();
			selectedView = v;
			if (selectedView instanceof StickerView) {
				alphaSeekBar.setProgress(((StickerView) selectedView)
						.getAlphaProg());
				hueSeekBar.setProgress(((StickerView) selectedView)
						.getHueProg());

			} else {
				seekbarContainer.setVisibility(View.GONE);
			}
		}
		// Every panel closes on touch down whatever the child type, and onTouchUp reopens the
		// right one, so panels stay hidden between touch down and release.
		if (selectedView instanceof StickerView) {
			effectsLayout.setVisibility(View.GONE);
			textEditLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
		}
		if (selectedView instanceof TextStickerView) {
			effectsLayout.setVisibility(View.GONE);
			textEditLayout.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTouchUp(View v) {
		// Reopens the panels that match the selection made in onTouchDown.
		updateSelectionPanels();
	}

}
