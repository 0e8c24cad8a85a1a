// Stand-in for the material tabs library's tab: a text label in a MaterialTabHost.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MaterialTab implements View.OnClickListener {

	private final TextView text;
	private MaterialTabListener listener;
	private MaterialTabHost host;
	private int position;

	/** hasIcon asks for an icon tab; this stand-in shows text tabs only. */
	public MaterialTab(Context context, boolean hasIcon) {
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		text.setOnClickListener(this);
		setSelected(false);
	}

	/** Sets the label. */
	public MaterialTab setText(CharSequence label) {
		text.setText(label);
		return this;
	}

	/** Sets the listener told of selection changes. */
	public MaterialTab setTabListener(MaterialTabListener tabListener) {
		listener = tabListener;
		return this;
	}

	/** The tab's position in its host. */
	public int getPosition() {
		return position;
	}

	View getView() {
		return text;
	}

	MaterialTabListener getTabListener() {
		return listener;
	}

	void attach(MaterialTabHost tabHost, int index) {
		host = tabHost;
		position = index;
	}

	void setSelected(boolean selected) {
		text.setAlpha(selected ? 1f : 0.6f);
		text.setBackgroundColor(selected ? 0x33000000 : Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		if (host != null) {
			host.onTabClicked(this);
		}
	}
}
