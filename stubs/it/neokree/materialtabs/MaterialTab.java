// Stand-in for the material tabs library's tab (shortened name a): a text label in a MaterialTabHost.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class a_2 implements View.OnClickListener {

	private final TextView c;
	private c listener;
	private MaterialTabHost host;
	private int position;

	/** hasIcon asks for an icon tab; this stand-in shows text tabs only. */
	public a_2(Context context, boolean hasIcon) {
		c = new TextView(context);
		c.setGravity(Gravity.CENTER);
		c.setTextColor(Color.WHITE);
		c.setOnClickListener(this);
		setSelected(false);
	}

	/** Sets the label. */
	public a_2 a(CharSequence text) {
		c.setText(text);
		return this;
	}

	/** Sets the listener told of selection changes. */
	public a_2 a(c tabListener) {
		listener = tabListener;
		return this;
	}

	/** The tab's position in its host. */
	public int f() {
		return position;
	}

	View getView() {
		return c;
	}

	c getListener() {
		return listener;
	}

	void attach(MaterialTabHost tabHost, int index) {
		host = tabHost;
		position = index;
	}

	void setSelected(boolean selected) {
		c.setAlpha(selected ? 1f : 0.6f);
		c.setBackgroundColor(selected ? 0x33000000 : Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		if (host != null) {
			host.onTabClicked(this);
		}
	}
}
