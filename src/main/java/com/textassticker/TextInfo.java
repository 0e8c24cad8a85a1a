/*
 * Getter/setter holder for one text sticker. TextStickerView reads every field when drawing, and
 * getTextInfo refreshes x, y and rotation from the view before handing the object out.
 */
package com.textassticker;

/**
 * The values a TextStickerView draws: its text and style, position, size and rotation. "0" in
 * bgDrawable or textGradient means no image.
 */
public class TextInfo {
	private float x, y, rotation;
	private int width, height;
	/**
	 * Text and font name start empty rather than null. TextStickerView treats an empty font name
	 * as the default typeface.
	 */
	private String text = "";
	private String fontName = "";
	/**
	 * textAlpha uses a 0..100 scale, so the default of 100 is fully opaque. textColor starts at 0,
	 * which is transparent black.
	 */
	private int textColor, textAlpha = 100;
	/**
	 * TextStickerView uses shadowProg as the shadow blur radius, so the default of 0 draws no
	 * shadow.
	 */
	private int shadowColor, shadowProg;
	private String bgDrawable = "0";
	private String textGradient = "0";
	/**
	 * bgAlpha uses a 0..255 scale. A bgColor of 0 means TextStickerView draws no colour
	 * background; a background image takes precedence over it.
	 */
	private int bgColor, bgAlpha = 255;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTextAlpha() {
		return textAlpha;
	}

	public void setTextAlpha(int textAlpha) {
		this.textAlpha = textAlpha;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getShadowProg() {
		return shadowProg;
	}

	public void setShadowProg(int shadowProg) {
		this.shadowProg = shadowProg;
	}

	public String getBgDrawable() {
		return bgDrawable;
	}

	public void setBgDrawable(String bgDrawable) {
		this.bgDrawable = bgDrawable;
	}

	public String getTextGradient() {
		return textGradient;
	}

	public void setTextGradient(String textGradient) {
		this.textGradient = textGradient;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public int getBgAlpha() {
		return bgAlpha;
	}

	public void setBgAlpha(int bgAlpha) {
		this.bgAlpha = bgAlpha;
	}
}
