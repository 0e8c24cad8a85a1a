package com.textassticker;

/**
 * Receives the colour picked on a PaletteBar.
 */
public interface OnColorSelectedListener {
	void onColorSelected(int color);
}
