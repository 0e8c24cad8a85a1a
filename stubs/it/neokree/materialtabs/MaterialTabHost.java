// Stand-in for the material tabs library's tab bar: a row of text tabs, one of them selected.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

	private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
	private int selected = -1;

	public MaterialTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Adds a tab at the end; the first tab added starts selected. */
	public void addTab(MaterialTab tab) {
		tab.attach(this, tabs.size());
		tabs.add(tab);
		addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		if (selected < 0) {
			setSelectedNavigationItem(0);
		}
	}

	/** Shows the tab at position as selected, without telling the listeners. */
	public void setSelectedNavigationItem(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == position);
		}
		selected = position;
	}

	void onTabClicked(MaterialTab tab) {
		MaterialTabListener listener = tab.getTabListener();
		if (tab.getPosition() == selected) {
			if (listener != null) {
				listener.onTabReselected(tab);
			}
			return;
		}
		if (selected >= 0 && selected < tabs.size()) {
			MaterialTab old = tabs.get(selected);
			if (old.getTabListener() != null) {
				old.getTabListener().onTabUnselected(old);
			}
		}
		setSelectedNavigationItem(tab.getPosition());
		if (listener != null) {
			listener.onTabSelected(tab);
		}
	}
}
