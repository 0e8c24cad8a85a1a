/*
 * Serves square thumbnails for a list of asset file names. getView reuses a recycled ImageView or
 * builds a new 56dp one, then opens and decodes the named file from the folder again on every
 * call, with no caching.
 */
package com.textassticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Thumbnails of the images in one assets folder; each item is the image's file name.
 */
public class AssetImageAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<String> names;
	private final String folder;

	public AssetImageAdapter(Context context, ArrayList<String> names, String folder) {
		this.context = context;
		this.names = names;
		this.folder = folder;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) convertView;
		if (view == null) {
			int size = (int) (56 * context.getResources().getDisplayMetrics().density);
			view = new ImageView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// This padding is in raw pixels, unlike the dp-based size.
			view.setPadding(4, 4, 4, 4);
		}
		try {
			InputStream in = context.getAssets().open(folder + "/" + names.get(position));
			view.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			// Clearing the image when the open fails stops a recycled view from still showing the
			// previous item's picture.
			view.setImageBitmap(null);
		}
		return view;
	}
}
