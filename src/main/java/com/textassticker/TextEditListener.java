package com.textassticker;

import android.view.View;

/**
 * Told by a TextStickerView when it is touched and when a selected text is tapped to be edited.
 */
public interface TextEditListener {
	void onTouchDown(View v);

	void onTouchUp(View v);

	void onTextEdit();
}
