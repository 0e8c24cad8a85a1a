// Stand-in for the support library's compat activity base (shortened name q).
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class q extends Activity {

	/** The action bar handle (the support library's getSupportActionBar). */
	public Bar g() {
		return new Bar(getActionBar());
	}

	/** Handle of the window's action bar; b() hides it. */
	public static class Bar {
		private final ActionBar bar;

		Bar(ActionBar bar) {
			this.bar = bar;
		}

		public void b() {
			if (bar != null) {
				bar.hide();
			}
		}
	}
}
