// Stand-in for the line colour picker: a row of colour cells; touching one selects it.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

	private final Paint paint = new Paint();
	private int[] colors = new int[0];
	private int selected;
	private OnColorChangedListener listener;

	public LineColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		selected = 0;
		invalidate();
	}

	public void setSelectedColor(int color) {
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] == color) {
				selected = i;
				invalidate();
				return;
			}
		}
	}

	/** The selected colour. */
	public int getColor() {
		return colors[selected];
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (colors.length == 0) {
			return;
		}
		float cell = (float) getWidth() / colors.length;
		// The selected cell fills the height; the others leave a margin above and below.
		float margin = getHeight() / 6f;
		for (int i = 0; i < colors.length; i++) {
			paint.setColor(colors[i]);
			float inset = i == selected ? 0 : margin;
			canvas.drawRect(i * cell, inset, (i + 1) * cell, getHeight() - inset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (colors.length == 0 || getWidth() == 0) {
			return false;
		}
		int index = (int) (event.getX() * colors.length / getWidth());
		index = Math.max(0, Math.min(colors.length - 1, index));
		// A touch down reports even the selected colour, so it can be applied again.
		if (index != selected || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			selected = index;
			invalidate();
			if (listener != null) {
				listener.onColorChanged(colors[index]);
			}
		}
		return true;
	}
}
