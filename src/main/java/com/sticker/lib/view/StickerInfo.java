/*
 * Plain holder for one sticker's image source, placement and size. Fields are package-private with
 * no getters: StickerView reads them directly, and writes x, y, width and height back while the
 * sticker is dragged or resized.
 */
package com.sticker.lib.view;

import android.graphics.Bitmap;

/**
 * Where and what a StickerView shows: a drawable (resId) or, with resId 0, a bitmap.
 */
public class StickerInfo {

	float x, y, rotation;
	int width, height, resId;
	Bitmap bitmap;
	String colorType, type;

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setColorType(String colorType) {
		this.colorType = colorType;
	}

	public void setType(String type) {
		this.type = type;
	}
}
