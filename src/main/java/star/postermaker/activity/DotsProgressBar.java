/*
 * Paints dotCount evenly spaced dots, one of which is drawn larger and brighter. The repeating
 * step is a posted Runnable on a Handler: it is queued 300 ms after attach and removed on detach,
 * so it only runs while the view is on screen.
 */
package star.postermaker.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dotCount dots with the current one highlighted; DotsAnimator steps it every 300 ms
 * while the view is attached to a window.
 */
public class DotsProgressBar extends View {

	int currentDot = 0;
	int direction = 1;
	int dotCount = 5;
	Handler handler = new Handler();
	Runnable dotsRunnable = new DotsAnimator(this);
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing the Runnable before posting it keeps a view that is attached again from running
		// two timers.
		handler.removeCallbacks(dotsRunnable);
		handler.postDelayed(dotsRunnable, 300);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(dotsRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float step = (float) getWidth() / dotCount;
		// Example: width 500 and height 40 give a step of 100, dots of radius 10 centred at 50,
		// 150 and so on, and a current dot of radius 15.
		float radius = Math.min(step, getHeight()) / 4;
		for (int i = 0; i < dotCount; i++) {
			// The non-current dots are white with a partial alpha in the top ARGB byte.
			paint.setColor(i == currentDot ? Color.WHITE : 0x66FFFFFF);
			canvas.drawCircle(step * i + step / 2, getHeight() / 2f, i == currentDot ? radius * 1.5f : radius, paint);
		}
	}
}
