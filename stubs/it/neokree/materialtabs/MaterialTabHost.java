// Stand-in for the material tabs library's tab bar: a row of text tabs, one of them selected.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

	private final List<a_2> tabs = new ArrayList<a_2>();
	private int selected = -1;

	public MaterialTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Adds a tab at the end; the first tab added starts selected. */
	public void a(a_2 tab) {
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

	void onTabClicked(a_2 tab) {
		c listener = tab.getListener();
		if (tab.f() == selected) {
			if (listener != null) {
				listener.b(tab);
			}
			return;
		}
		if (selected >= 0 && selected < tabs.size()) {
			a_2 old = tabs.get(selected);
			if (old.getListener() != null) {
				old.getListener().c(old);
			}
		}
		setSelectedNavigationItem(tab.f());
		if (listener != null) {
			listener.a(tab);
		}
	}
}
