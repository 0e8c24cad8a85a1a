/*
 * Paints twelve equal colour cells across the view and maps the x position where a touch is
 * released to one of them.
 */
package com.textassticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells; a tap on a cell hands its colour to the OnColorSelectedListener.
 */
public class PaletteBar extends View {
	private static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.parseColor("#9e9e9e"),
			Color.parseColor("#f44336"), Color.parseColor("#ff9800"), Color.parseColor("#ffeb3b"),
			Color.parseColor("#4caf50"), Color.parseColor("#00bcd4"), Color.parseColor("#2196f3"),
			Color.parseColor("#3f51b5"), Color.parseColor("#9c27b0"), Color.parseColor("#e91e63") };

	private final Paint paint = new Paint();
	private OnColorSelectedListener listener;

	public PaletteBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a width of 600 gives 50px cells.
		float cell = (float) getWidth() / COLORS.length;
		for (int i = 0; i < COLORS.length; i++) {
			paint.setColor(COLORS[i]);
			canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: width 600 and x=125 give 125*12/600=2.5, which truncates to 2, the third
			// cell. The clamp covers a release past either edge, where x is below 0 or at least
			// the width.
			int i = (int) (event.getX() * COLORS.length / getWidth());
			i = Math.max(0, Math.min(COLORS.length - 1, i));
			listener.onColorSelected(COLORS[i]);
		}
		// Every event is consumed, including ACTION_DOWN, so the view goes on to receive the
		// ACTION_UP.
		return true;
	}
}
