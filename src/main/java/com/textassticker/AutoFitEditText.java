/*
 * Fits the text to the box by trial layout. Each text change or size change reruns fitText, which
 * always starts again from the size captured in the constructor, so the text can grow back after
 * characters are deleted.
 */
package com.textassticker;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText that shrinks its text size, from the size it was made with, until the text fits
 * its box.
 */
public class AutoFitEditText extends EditText {
	private float maxTextSize;

	public AutoFitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fitText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitText();
	}

	private void fitText() {
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
		// maxTextSize is still 0 while the EditText constructor sets the first text.
		if (maxTextSize == 0 || width <= 0 || height <= 0) {
			return;
		}
		float minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		// The loop shrinks in 2px steps until a wrapped layout fits the height. Example: max 40px
		// and an 8sp floor of 16px try 40, 38 … 18. If none of those fits, the loop exits at 16,
		// and 16 is applied without being checked.
		while (size > minSize) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), true);
			if (layout.getHeight() <= height) {
				break;
			}
			size -= 2;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
	}
}
