package com.textassticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * A text on the poster, drawn from its TextInfo. Touching selects it and brings it to the front,
 * dragging moves it, and a tap on a text that was already selected asks to edit it.
 */
public class TextStickerView extends View {
	private TextInfo info = new TextInfo();
	private TextEditListener listener;
	private boolean borderVisible;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint borderPaint = new Paint();
	private Bitmap bgBitmap;
	private Shader fillShader;
	private float downX, downY, startX, startY;
	private boolean wasSelected, moved;

	public TextStickerView(Context context) {
		super(context);
		textPaint.setTextAlign(Paint.Align.CENTER);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		borderPaint.setColor(Color.parseColor("#ff9800"));
		// Shadows and bitmap shaders on text are drawn in software.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setTextEditListener(TextEditListener listener) {
		this.listener = listener;
	}

	public TextInfo getTextInfo() {
		info.setX(getX());
		info.setY(getY());
		info.setRotation(getRotation());
		return info;
	}

	public void setTextInfo(TextInfo info) {
		this.info = info;
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = info.getWidth();
		params.height = info.getHeight();
		setLayoutParams(params);
		setX(info.getX());
		setY(info.getY());
		setRotation(info.getRotation());
		bgBitmap = "0".equals(info.getBgDrawable()) ? null : loadAsset(info.getBgDrawable());
		setTextFont(info.getFontName());
		updateFill();
	}

	public boolean getBorderVisibility() {
		return borderVisible;
	}

	public void setBorderVisibility(boolean visible) {
		borderVisible = visible;
		invalidate();
	}

	/** A plain colour replaces any texture or gradient fill, as in the text editor. */
	public void setTextColor(int color) {
		info.setTextColor(color);
		info.setTextGradient("0");
		fillShader = null;
		invalidate();
	}

	/** font is an asset path such as "fonts/impact.ttf"; an empty name means the default font. */
	public void setTextFont(String font) {
		info.setFontName(font);
		textPaint.setTypeface(font == null || font.length() == 0 ? Typeface.DEFAULT
				: Typeface.createFromAsset(getContext().getAssets(), font));
		invalidate();
	}

	/** alpha is 0..100. */
	public void setTextAlpha(int alpha) {
		info.setTextAlpha(alpha);
		invalidate();
	}

	// Textures tile both ways; a gradient repeats across and clamps down, as in the text editor.
	private void updateFill() {
		String fill = info.getTextGradient();
		fillShader = null;
		Bitmap bitmap = "0".equals(fill) ? null : loadAsset(fill);
		if (bitmap != null && fill.contains("textures")) {
			fillShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		} else if (bitmap != null && fill.contains("gradient")) {
			fillShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		}
		invalidate();
	}

	private Bitmap loadAsset(String path) {
		try {
			InputStream in = getContext().getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// A background image wins over a background colour; bgAlpha (0..255) fades either.
		if (bgBitmap != null) {
			bgPaint.setAlpha(info.getBgAlpha());
			canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, w, h), bgPaint);
		} else if (info.getBgColor() != 0) {
			bgPaint.setColor(info.getBgColor());
			bgPaint.setAlpha(Color.alpha(info.getBgColor()) * info.getBgAlpha() / 255);
			canvas.drawRect(0, 0, w, h, bgPaint);
		}

		// A fill draws through an opaque paint; otherwise the text colour is used. textAlpha
		// (0..100) fades either.
		textPaint.setShader(fillShader);
		textPaint.setColor(fillShader != null ? Color.BLACK : info.getTextColor());
		textPaint.setAlpha(textPaint.getAlpha() * info.getTextAlpha() / 100);
		textPaint.setShadowLayer(info.getShadowProg(), 0, 0, info.getShadowColor());
		String text = info.getText();
		float room = w * 0.9f;
		textPaint.setTextSize(h * 0.5f);
		float textWidth = textPaint.measureText(text);
		if (textWidth > room) {
			textPaint.setTextSize(h * 0.5f * room / textWidth);
		}
		float baseline = h / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
		canvas.drawText(text, w / 2f, baseline, textPaint);

		if (borderVisible) {
			canvas.drawRect(0, 0, w, h, borderPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				wasSelected = borderVisible;
				moved = false;
				downX = event.getRawX();
				downY = event.getRawY();
				startX = getX();
				startY = getY();
				listener.onTouchDown(this);
				bringToFront();
				setBorderVisibility(true);
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getRawX() - downX;
				float dy = event.getRawY() - downY;
				if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					moved = true;
					setX(startX + dx);
					setY(startY + dy);
				}
				break;
			case MotionEvent.ACTION_UP:
				listener.onTouchUp(this);
				if (wasSelected && !moved) {
					listener.onTextEdit();
				}
				break;
			default:
				break;
		}
		return true;
	}
}
