/*
 * Builds one grid cell per font file name, each showing the sample "Abc" in that font. It also
 * serves the names through the FontList interface.
 */
package com.textassticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid items showing a sample in each font file of the assets fonts folder.
 */
public class FontAdapter extends BaseAdapter implements FontList {
	private final Context context;
	private final ArrayList<String> fonts;

	public FontAdapter(Context context, ArrayList<String> fonts) {
		this.context = context;
		this.fonts = fonts;
	}

	@Override
	public int getCount() {
		return fonts.size();
	}

	@Override
	public Object getItem(int position) {
		return fonts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public String getFontName(int position) {
		// Returns the same name as getItem, but typed as a String.
		return fonts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (48 * context.getResources().getDisplayMetrics().density)));
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.BLACK);
			view.setTextSize(20);
			// The sample text and style are set only when a cell is created. The typeface below is
			// applied on every call, because a recycled cell still carries the previous position's
			// font, and the typeface is loaded from assets again each time.
			view.setText("Abc");
		}
		view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts.get(position)));
		return view;
	}
}
