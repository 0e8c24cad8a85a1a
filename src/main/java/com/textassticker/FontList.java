package com.textassticker;

/**
 * A list of font file names under the assets fonts folder.
 */
public interface FontList {
	String getFontName(int position);
}
