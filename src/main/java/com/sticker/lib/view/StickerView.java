/*
 * Draws an image and, while selected, a frame with two round handles, and turns each touch gesture
 * into a move, a resize or removal. Position and size live in the StickerInfo passed to
 * setComponentInfo. Each move or resize writes that object first and then copies it to the view.
 * The ElementListener hears when each gesture starts and ends. setComponentInfo and
 * setElementListener must both be called before the first touch, because the touch code reads
 * info, the layout params and listener.
 */
package com.sticker.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker on the poster: shows its StickerInfo's drawable or bitmap at the info's place and
 * size. Touching it selects it (border) and brings it to the front; dragging moves it. While
 * selected, the bottom-right handle resizes it and the top-left handle deletes it.
 */
public class StickerView extends ImageView {

	/**
	 * mode is chosen on ACTION_DOWN, decides what every later move does, and returns to NONE when
	 * the gesture ends.
	 */
	private static final int NONE = 0, DRAG = 1, RESIZE = 2;

	private StickerInfo info;
	private ElementListener listener;
	private boolean borderVisible;
	private int alphaProg = 255, hueProg;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float handle;
	private int mode = NONE;
	private float lastX, lastY;

	public StickerView(Context context) {
		super(context);
		// Handle radius is 10dp in pixels. The corner hit zones are 2*handle squares and the
		// smallest resize width is 4*handle: at density 2 that is a 20px radius, 40px zones and an
		// 80px minimum width.
		handle = 10 * context.getResources().getDisplayMetrics().density;
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setComponentInfo(StickerInfo info) {
		this.info = info;
		if (info.resId != 0) {
			setImageResource(info.resId);
		} else {
			setImageBitmap(info.bitmap);
		}
		// The view's LayoutParams are RelativeLayout ones, and the delete path casts the parent to
		// RelativeLayout, so the sticker has to sit in a RelativeLayout.
		setLayoutParams(new RelativeLayout.LayoutParams(info.width, info.height));
		setX(info.x);
		setY(info.y);
		setRotation(info.rotation);
	}

	public void setElementListener(ElementListener listener) {
		this.listener = listener;
	}

	public void setBorderVisibility(boolean visible) {
		borderVisible = visible;
		invalidate();
	}

	public boolean getBorderVisbilty() {
		return borderVisible;
	}

	public String getColorType() {
		return info.colorType;
	}

	public int getAlphaProg() {
		return alphaProg;
	}

	/** 0 (clear) to 255 (opaque). */
	public void setAlphaProg(int progress) {
		alphaProg = progress;
		setImageAlpha(progress);
	}

	public int getHueProg() {
		return hueProg;
	}

	/** Turns the sticker's hues by the given degrees. */
	public void setHueProg(int degrees) {
		hueProg = degrees;
		double rad = Math.toRadians(degrees);
		float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
		// The weights 0.213, 0.715 and 0.072 are luminance weights. At 0 degrees c=1 and s=0,
		// which makes the matrix the identity; for example the first row becomes 0.213+0.787=1, 0,
		// 0. This filter and setColor's filter replace each other, because ImageView keeps a
		// single colour filter.
		float r = 0.213f, g = 0.715f, b = 0.072f;
		setColorFilter(new ColorMatrixColorFilter(new float[] {
				r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
				r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
				r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
				0, 0, 0, 1, 0 }));
	}

	/** Paints the sticker's shape in the colour (for white stickers). */
	public void setColor(int color) {
		setColorFilter(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (borderVisible) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(Color.WHITE);
			// The 2px stroke is inset by 1 so that the whole line stays inside the view's bounds.
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			canvas.drawCircle(handle, handle, handle, paint);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(getWidth() - handle, getHeight() - handle, handle, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX(), y = event.getY();
			// The delete check comes first and only applies to a sticker that is already selected.
			// It returns before mode is set, so the following UP fires no callback.
			if (borderVisible && x < 2 * handle && y < 2 * handle) {
				((RelativeLayout) getParent()).removeView(this);
				listener.hideEditPanels();
				return true;
			}
			if (borderVisible && x > getWidth() - 2 * handle && y > getHeight() - 2 * handle) {
				mode = RESIZE;
				listener.onSelectionChanged(this, "gone");
			} else {
				mode = DRAG;
				listener.onTouchDown(this);
			}
			setBorderVisibility(true);
			bringToFront();
			// Screen coordinates are used because the view moves under the finger, and
			// view-relative coordinates would shift with every setX.
			lastX = event.getRawX();
			lastY = event.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
			lastX = event.getRawX();
			lastY = event.getRawY();
			if (mode == DRAG) {
				info.x += dx;
				info.y += dy;
				setX(info.x);
				setY(info.y);
			} else if (mode == RESIZE) {
				// Drag toward the bottom-right grows the width by the mean of dx and dy. Example:
				// width 200, height 100, dx 10, dy 30 gives w=220.
				int w = Math.max((int) (4 * handle), info.width + (int) ((dx + dy) / 2));
				// Height is computed from the old width before width is overwritten, which keeps
				// the aspect ratio: 100*220/200=110. Integer math truncates the result.
				info.height = info.height * w / info.width;
				info.width = w;
				getLayoutParams().width = info.width;
				getLayoutParams().height = info.height;
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The callback on release mirrors the one sent on ACTION_DOWN for the same mode.
			if (mode == RESIZE) {
				listener.onSelectionChanged(this, "view");
			} else if (mode == DRAG) {
				listener.onTouchUp(this);
			}
			mode = NONE;
			return true;
		default:
			return true;
		}
	}
}
