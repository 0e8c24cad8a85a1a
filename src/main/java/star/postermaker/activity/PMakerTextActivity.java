/*
 * Edits one piece of poster text and its style: font, text color and opacity, shadow color and
 * radius, a background image or color with its opacity, and a texture or gradient fill. Style
 * state lives in shared fields (textColor, shadowColor, bgDrawable, bgColor, gradientImage,
 * fontName), and the listener classes and onClick change these fields. readExtras fills them from
 * the incoming intent. buildResultBundle writes them back under the same keys, so a result can be
 * sent in again to reopen the same style. onCreate calls initViews and then setupFontGrid, and
 * posts TextActivityDelayedClick so it runs after those steps.
 */
package star.postermaker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.textassticker.AssetImageAdapter;
import com.textassticker.AutoFitEditText;
import com.textassticker.FontAdapter;
import com.textassticker.HorizontalListView;
import com.textassticker.PaletteBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import start.postermaker.postercreator.R;

@SuppressLint({"NewApi"})
public class PMakerTextActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	AutoFitEditText editText;
	private InputMethodManager inputMethodManager;
	private ImageButton backButton, okButton;
	private RelativeLayout fontLayout, colorLayout, shadowLayout, textBgLayout, texturesLayout;
	RelativeLayout keyboardLayout, belowLayout;
	private RelativeLayout fontGridLayout, colorRel, shadowRel, bgLayout, texturesRel;
	private ImageView keyboardIcon;

	private Typeface typeface;
	private Bundle extras;

	private String text = "";
	String fontName = "";

	private int textAlpha;
	private int shadowProgress = 5;
	int bgColor = 0;
	private int bgAlpha = 255;

	// The string "0" means no background image and no fill asset; the code tests for it with
	// equals("0").
	String bgDrawable = "0";
	String gradientImage = "0";

	private GridView fontGrid;
	private boolean keyboardEnabled = true;
	TextView hintText;
	private SeekBar alphaSeekBar, shadowSeekBar, bgAlphaSeekBar;
	ImageButton gradientButton, textureButton;
	String fontNames[];
	String gradientNames[];
	String textureNames[];
	String textColorHex = "";
	String shadowColorHex = "";
	// These progress fields are shared by all three seek bars and hold the most recent value from
	// whichever bar moved last.
	int lastValue = 0, lastProgress = 0, progress = 100;
	int textColor = Color.parseColor("#4149b6");
	int shadowColor = Color.parseColor("#7641b6");

	ImageView bgImage;
	View currentView;

	// Compared against "gradient" and "textures" in onClick, and cleared there when the matching
	// button removes the fill.
	String fillType = "";
	boolean keyboardShown = true;

	// Returns null if the asset cannot be opened or decoded; try-with-resources closes the stream
	// in both cases.
	public static Bitmap loadAssetBitmap(Context context, String path) {
		Bitmap bitmap = null;
		AssetManager assets = context.getAssets();
		try (InputStream in = assets.open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException ioException) {
			// missing asset: return null
		}
		return bitmap;
	}

	// An IOException from listing any asset folder stops this method at that point, so the
	// bindings after it are skipped; onCreate catches it.
	private void initViews() throws IOException {
		fontGrid = (GridView) findViewById(R.id.font_gridview);
		editText = (AutoFitEditText) findViewById(R.id.auto_fit_edit_text);
		bgImage = (ImageView) findViewById(R.id.lay_back_txt);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		okButton = (ImageButton) findViewById(R.id.btn_ok);
		hintText = (TextView) findViewById(R.id.hint_txt);
		belowLayout = (RelativeLayout) findViewById(R.id.lay_below);
		keyboardLayout = (RelativeLayout) findViewById(R.id.laykeyboard);
		fontLayout = (RelativeLayout) findViewById(R.id.lay_txtfont);
		colorLayout = (RelativeLayout) findViewById(R.id.lay_txtcolor);
		shadowLayout = (RelativeLayout) findViewById(R.id.lay_txtshadow);
		textBgLayout = (RelativeLayout) findViewById(R.id.lay_txtbg);
		texturesLayout = (RelativeLayout) findViewById(R.id.lay_textures);
		gradientButton = (ImageButton) findViewById(R.id.txt_gradient);
		textureButton = (ImageButton) findViewById(R.id.txt_texture);

		fontGridLayout = (RelativeLayout) findViewById(R.id.font_grid_rel);
		colorRel = (RelativeLayout) findViewById(R.id.color_rel);
		shadowRel = (RelativeLayout) findViewById(R.id.shadow_rel);
		bgLayout = (RelativeLayout) findViewById(R.id.bg_rel);
		texturesRel = (RelativeLayout) findViewById(R.id.rltextures);

		keyboardIcon = (ImageView) findViewById(R.id.ic_kb);

		currentView = fontLayout;

		keyboardIcon.setOnClickListener(this);
		alphaSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		shadowSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		bgAlphaSeekBar = (SeekBar) findViewById(R.id.seekBar3);
		// This runs before alphaSeekBar gets its listener below, so it sets the starting value
		// without calling onProgressChanged.
		alphaSeekBar.setProgress(progress);
		editText.addTextChangedListener(new EditTextWatcher(this));

		findViewById(R.id.txt_bg_none).setOnClickListener(this);

		final HorizontalListView listview = (HorizontalListView) findViewById(R.id.listview);
		// Background choices are the file names under assets/txtbg; the adapter is given the
		// folder name so it can build full asset paths.
		String[] bgNames = listAssetFiles("txtbg");
		final AssetImageAdapter adapter = new AssetImageAdapter(this, new ArrayList<>(Arrays.asList(bgNames)), "txtbg");
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new TextBackgroundItemClickListener(this));

		findViewById(R.id.color_picker3).setOnClickListener(new TextBackgroundColorClickListener(this));

		findViewById(R.id.color_picker2).setOnClickListener(new TextShadowColorClickListener(this));

		findViewById(R.id.color_picker1).setOnClickListener(new TextColorPickerClickListener(this));

		HorizontalListView listTextures = (HorizontalListView) findViewById(R.id.lvtextures);
		textureNames = listAssetFiles("textures");
		AssetImageAdapter adapter1 = new AssetImageAdapter(this, new ArrayList<>(Arrays.asList(textureNames)),
				"textures");
		listTextures.setAdapter(adapter1);
		listTextures.setOnItemClickListener(new TextureItemClickListener(this, "textures"));

		HorizontalListView listGradients = (HorizontalListView) findViewById(R.id.lvgradient);
		gradientNames = listAssetFiles("gradient");
		AssetImageAdapter adapterGradient = new AssetImageAdapter(this, new ArrayList<>(Arrays.asList(gradientNames)),
				"gradient");
		listGradients.setAdapter(adapterGradient);
		listGradients.setOnItemClickListener(new TextureItemClickListener(this, "gradient"));

		PaletteBar bgPalette = (PaletteBar) findViewById(R.id.palate_rel);
		bgPalette.setListener(new TextBackgroundListener(this));

		PaletteBar shadowPalette = (PaletteBar) findViewById(R.id.palate_shadow);
		shadowPalette.setListener(new TextShadowPaletteListener(this));

		PaletteBar colorPalette = (PaletteBar) findViewById(R.id.palate_color);
		colorPalette.setListener(new TextColorPaletteListener(this));

		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		keyboardLayout.setOnClickListener(this);
		fontLayout.setOnClickListener(this);
		colorLayout.setOnClickListener(this);
		shadowLayout.setOnClickListener(this);
		textBgLayout.setOnClickListener(this);
		texturesLayout.setOnClickListener(this);
		gradientButton.setOnClickListener(this);
		textureButton.setOnClickListener(this);
		alphaSeekBar.setOnSeekBarChangeListener(this);
		shadowSeekBar.setOnSeekBarChangeListener(this);
		bgAlphaSeekBar.setOnSeekBarChangeListener(this);
		// This runs after the listener is attached, so if the value changes, onProgressChanged
		// applies a radius-5 shadow, using the fallback color while shadowColorHex is empty.
		shadowSeekBar.setProgress(5);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	// Code 1 sets a solid text color, which clears any shader and resets gradientImage to "0", so
	// a solid color replaces a texture or gradient fill. Code 2 sets the shadow color at the
	// current radius of shadowSeekBar. Any other code does nothing. The color goes through hex and
	// back: 0xFF4149B6 becomes "ff4149b6" and parses to the same value.
	void applyColor(int color, int code) {
		if (code == 1) {
			textColor = color;
			gradientImage = "0";
			textColorHex = Integer.toHexString(color);
			editText.getPaint().setShader(null);
			editText.setTextColor(Color.parseColor("#" + textColorHex));
		} else if (code == 2) {
			shadowColor = color;
			int prog = shadowSeekBar.getProgress();
			shadowColorHex = Integer.toHexString(color);
			editText.setShadowLayer(prog, 0, 0, Color.parseColor("#" + shadowColorHex));
		}
	}

	boolean isKeyboardOpen(View view) {
		Rect visibleFrame = new Rect();
		view.getWindowVisibleDisplayFrame(visibleFrame);

		// The gap between the view's bottom and the visible frame's bottom is taken as the
		// keyboard height.
		int keyboardHeight = view.getBottom() - visibleFrame.bottom;
		// The threshold is 128dp. At density 2 that is 256px, so a 700px gap counts as open and a
		// 100px gap does not.
		float optimalHeight = 128 * view.getResources().getDisplayMetrics().density;
		return keyboardHeight > optimalHeight;
	}

	private String[] listAssetFiles(String path) throws IOException {
		return getAssets().list(path);
	}

	// The font choices are the file names under assets/fonts. The grid view is looked up again
	// here, and its item click listener receives the adapter.
	private void setupFontGrid() {
		try {
			fontNames = listAssetFiles("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}

		FontAdapter fontAdapter = new FontAdapter(this, new ArrayList<>(Arrays.asList(fontNames)));
		fontGrid = (GridView) findViewById(R.id.font_gridview);
		fontGrid.setAdapter(fontAdapter);
		fontGrid.setOnItemClickListener(new FontItemClickListener(this, fontAdapter));
	}

	// Does nothing when the intent has no extras. Each default here matches the field's starting
	// value, so a missing key leaves that setting unchanged.
	final void readExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			text = extras.getString("text", "");
			fontName = extras.getString("fontName", "");
			textColor = extras.getInt("tColor",Color.parseColor("#4149b6"));
			textAlpha = extras.getInt("tAlpha", 100);
			shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
			shadowProgress = extras.getInt("shadowProg", 5);
			bgDrawable = extras.getString("bgDrawable", "0");
			bgColor = extras.getInt("bgColor", 0);
			bgAlpha = extras.getInt("bgAlpha", 255);
			editText.setText(text);
			alphaSeekBar.setProgress(textAlpha);
			shadowSeekBar.setProgress(shadowProgress);
			// A stored color of 0 skips applyColor, so the layout's text color stays.
			if (textColor != 0) {
				applyColor(textColor, 1);
			}
			// Read and restored after applyColor with code 1, which clears the paint shader and
			// resets gradientImage. If the order were reversed, the restored fill would be wiped.
			gradientImage = extras.getString("txtgrtimg", "0");
			if (!gradientImage.equals("0")) {
				BitmapShader shader=null;
				Bitmap fillBitmap = loadAssetBitmap(getApplicationContext(), gradientImage);
				// The asset path picks the tiling. A path containing "textures" repeats the image
				// on both axes, and one containing "gradient" repeats it across and clamps it
				// down, stretching its edge row. A path with neither gives a null shader, so no
				// fill is set.
				if (gradientImage.contains("textures")) {
					shader = new BitmapShader(fillBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				} else if (gradientImage.contains("gradient")) {
					shader = new BitmapShader(fillBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
				}
				// Both places in this class that set or clear a fill first switch the view to a
				// software layer.
				editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				editText.getPaint().setShader(shader);
			}
			applyColor(shadowColor, 2);
			if (!bgDrawable.equals("0")) {
				// A background image takes priority: bgColor is zeroed here, so the solid color
				// block below is skipped.
				bgColor = 0;
				Bitmap bgBitmap = loadAssetBitmap(getApplicationContext(), bgDrawable);
				bgImage.setImageBitmap(bgBitmap);
				bgImage.setVisibility(View.VISIBLE);
				bgImage.postInvalidate();
				bgImage.requestLayout();
			}
			if (bgColor != 0) {
				bgImage.setBackgroundColor(bgColor);
				bgImage.setVisibility(View.VISIBLE);
			}
			// When this changes the bar's value, onProgressChanged sets bgImage's alpha to
			// bgAlpha/255.
			bgAlphaSeekBar.setProgress(bgAlpha);

			try {
				// An empty or unknown fontName makes createFromAsset throw; the catch keeps the
				// current typeface.
				editText.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
			} catch (Exception exception) {
				// font not found: keep the current typeface
			}
		}
	}

	// Reuses the incoming extras bundle when there is one, so any extra keys it carried are
	// returned with the result. Opacity and shadow radius come from the current seek bar
	// positions, not from the fields.
	private Bundle buildResultBundle() {
		if (extras == null) {
			extras = new Bundle();
		}

		// Trims the ends and turns newlines into spaces: "  Hi\nthere " becomes "Hi there".
		text = editText.getText().toString().trim().replace("\n", " ");
		extras.putString("text", text);
		extras.putString("fontName", fontName);

		extras.putInt("tColor", textColor);
		extras.putInt("tAlpha", alphaSeekBar.getProgress());

		extras.putInt("shadowColor", shadowColor);
		extras.putInt("shadowProg", shadowSeekBar.getProgress());
		extras.putString("bgDrawable", bgDrawable);
		extras.putString("txtgrtimg", gradientImage);
		extras.putInt("bgColor", bgColor);
		extras.putInt("bgAlpha", bgAlphaSeekBar.getProgress());
		return extras;
	}

	// Gives the clicked tab's first child its selected drawable (the name ending in 1) and resets
	// the other tabs to their normal drawables. An id that matches no tab changes nothing.
	public void highlightTab(int id) {

		if (id == R.id.laykeyboard) {
			keyboardLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb1);
			fontLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			colorLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
			shadowLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tshadow);
			textBgLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
			texturesLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
		}
		if (id == R.id.lay_txtfont) {

			keyboardLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			fontLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_text1);
			colorLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
			shadowLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tshadow);
			textBgLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
			texturesLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);

		}
		if (id == R.id.lay_txtcolor) {
			keyboardLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			fontLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			colorLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor1);
			shadowLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tshadow);
			textBgLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
			texturesLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
		}
		if (id == R.id.lay_txtshadow) {
			keyboardLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			fontLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			colorLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
			shadowLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tshadow1);
			textBgLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
			texturesLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
		}
		if (id == R.id.lay_txtbg) {
			keyboardLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			fontLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			colorLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
			shadowLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tshadow);
			textBgLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg1);
			texturesLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
		}
		if (id == R.id.lay_textures) {
			keyboardLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			fontLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			colorLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
			shadowLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tshadow);
			textBgLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg);
			texturesLayout.getChildAt(0).setBackgroundResource(R.drawable.textlib_tbg1);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.btn_ok) {
			// Text that is blank after trimming shows a warning and keeps the screen open.
			if (editText.getText().toString().trim().length() > 0) {
				Intent txtIntent = new Intent();
				txtIntent.putExtras(buildResultBundle());
				setResult(RESULT_OK, txtIntent);
				finish();
			} else {
				Toast.makeText(this, getResources().getString(R.string.textlib_warn_text), Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.laykeyboard || id == R.id.ic_kb) {
			keyboardEnabled = true;
			keyboardShown = true;
			highlightTab(v.getId());
			inputMethodManager.showSoftInput(editText, 0);
		} else if (id == R.id.lay_txtfont) {
			highlightTab(v.getId());
			currentView = v;
			fontGridLayout.setVisibility(View.VISIBLE);
			colorRel.setVisibility(View.GONE);
			shadowRel.setVisibility(View.GONE);
			bgLayout.setVisibility(View.GONE);
			texturesRel.setVisibility(View.GONE);
			belowLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		} else if (id == R.id.lay_txtcolor) {
			highlightTab(v.getId());
			currentView = v;
			fontGridLayout.setVisibility(View.GONE);
			colorRel.setVisibility(View.VISIBLE);
			shadowRel.setVisibility(View.GONE);
			bgLayout.setVisibility(View.GONE);
			texturesRel.setVisibility(View.GONE);
			belowLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		} else if (id == R.id.lay_txtshadow) {
			highlightTab(v.getId());
			currentView = v;
			fontGridLayout.setVisibility(View.GONE);
			colorRel.setVisibility(View.GONE);
			shadowRel.setVisibility(View.VISIBLE);
			bgLayout.setVisibility(View.GONE);
			texturesRel.setVisibility(View.GONE);
			belowLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		} else if (id == R.id.lay_txtbg) {
			highlightTab(v.getId());
			currentView = v;
			fontGridLayout.setVisibility(View.GONE);
			colorRel.setVisibility(View.GONE);
			shadowRel.setVisibility(View.GONE);
			bgLayout.setVisibility(View.VISIBLE);
			texturesRel.setVisibility(View.GONE);
			belowLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		} else if (id == R.id.lay_textures) {
			highlightTab(v.getId());
			currentView = v;
			fontGridLayout.setVisibility(View.GONE);
			colorRel.setVisibility(View.GONE);
			shadowRel.setVisibility(View.GONE);
			bgLayout.setVisibility(View.GONE);
			texturesRel.setVisibility(View.VISIBLE);
			belowLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		} else if (id == R.id.txt_bg_none) {
			// Removing the background hides the view and clears its image, then resets bgDrawable
			// and bgColor so the result reports no background.
			bgImage.setVisibility(View.GONE);
			bgImage.setImageBitmap(null);
			bgDrawable = "0";
			bgImage.setBackgroundColor(bgColor);
			bgDrawable = "0";
			bgColor = 0;
		} else if (id == R.id.txt_gradient) {
			// Only removes the fill when the current fill is a gradient. It clears the shader and
			// sets the text to white through applyColor code 1, which also resets gradientImage.
			if (fillType.equals("gradient")) {
				fillType = "";
				gradientImage = "0";
				editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				editText.getPaint().setShader(null);
				applyColor(getResources().getColor(R.color.colorTextLibWhite), 1);
			}
		} else if (id == R.id.txt_texture) {
			// Same removal as the gradient button, but only when the current fill is a texture.
			if (fillType.equals("textures")) {
				fillType = "";
				gradientImage = "0";
				editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				editText.getPaint().setShader(null);
				applyColor(getResources().getColor(R.color.colorTextLibWhite), 1);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);

		// This typeface is used only for the header title.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/impact.ttf");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		try {
			// An IOException here is only logged, and setupFontGrid still runs.
			initViews();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setupFontGrid();
		// Posting puts this on the main thread's queue, so it runs after onCreate returns and the
		// views above are in place.
		bgImage.post(new TextActivityDelayedClick(this));

		((TextView) findViewById(R.id.headertext)).setTypeface(typeface);
		// The listener runs on every layout pass of the view tree, for example when the keyboard
		// resizes the window.
		editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
		progress = progressValue;
		lastProgress = progress;
		int id = seekBar.getId();
		// Text opacity is progress divided by the bar's maximum: 50 on a bar with a maximum of 100
		// gives 0.5.
		if (id == R.id.seekBar1) {
			editText.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
		} else if (id == R.id.seekBar2) {
			// Until a shadow color is picked, the shadow uses the fallback color; the radius in
			// pixels is the bar value.
			if (shadowColorHex.equals("")) {
				editText.setShadowLayer(progressValue, 0, 0, Color.parseColor("#fdab52"));
			} else {
				editText.setShadowLayer(progressValue, 0, 0, Color.parseColor("#" + shadowColorHex));
			}
		} else if (id == R.id.seekBar3) {
			// Background opacity is value/255: 255 is fully opaque and 128 is about half.
			bgImage.setAlpha((float) progressValue / 255);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
