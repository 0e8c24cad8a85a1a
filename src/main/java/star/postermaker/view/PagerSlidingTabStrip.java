/*
 * Builds a horizontal row of text tabs from a ViewPager's adapter titles and keeps it in step with
 * the pager. setViewPager registers the strip as a page listener and creates one tab per page.
 * Each tab's tag holds its index, which onClick uses to change page or, on the page already shown,
 * to call the SelectionListener. onPageSelected recolours the tabs and scrolls the chosen one into
 * view.
 */
package star.postermaker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager (its page titles). Tapping a tab shows
 * its page, tapping the shown tab again tells the SelectionListener; the tab follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	private final LinearLayout tabsContainer;
	private ViewPager pager;
	private SelectionListener reselectedListener;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bar stays hidden, and the strip scrolls to the selected tab in code.
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		// The pager must have its adapter before this call, or getAdapter returns null and the
		// loop throws.
		this.pager = pager;
		// Added beside, not instead of, the page listener the pager's owner sets.
		pager.addOnPageChangeListener(this);
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tabsContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			// The tag carries the tab's page index, which onClick reads back.
			tab.setTag(i);
			tab.setOnClickListener(this);
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// This runs after the tabs exist because onPageSelected indexes into them, and it
		// highlights the page already shown.
		onPageSelected(pager.getCurrentItem());
	}

	/**
	 * Only tabs that already exist are changed, so call this after setViewPager.
	 */
	public void setTypeface(Typeface typeface, int style) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTypeface(typeface, style);
		}
	}

	/**
	 * There is no default listener, so one must be set before a user can tap the tab already
	 * shown, or onClick throws.
	 */
	public void setOnTabReselectedListener(SelectionListener listener) {
		reselectedListener = listener;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (position == pager.getCurrentItem()) {
			reselectedListener.onSelected(position);
		} else {
			pager.setCurrentItem(position);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			// The selected tab gets the opaque colour 0xFF3F7FBF, and every other tab is cleared
			// to transparent.
			tabsContainer.getChildAt(i).setBackgroundColor(i == position ? 0xFF3F7FBF : Color.TRANSPARENT);
		}
		// Scrolls toward the tab's left edge, and HorizontalScrollView clamps the scroll near the
		// end of the row.
		smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
