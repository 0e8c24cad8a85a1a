/*
 * Launches the app the way the launcher does and saves each screen it reaches as a PNG in
 * target/screens. It resolves the package's launch intent, builds and starts that activity, and
 * gives the main looper a second. It then lays the window out at a fixed 480x800, draws it into a
 * bitmap and writes it as n-SimpleName.png, so the first screen is 1-<class>.png. The next screen
 * is whichever activity the current one started. The loop stops once nothing was started.
 */
package star.postermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start command (see README): launches the app as the launcher does and writes each screen to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		for (int n = 1; intent != null && intent.getComponent() != null; n++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Runs up to a second of posted main-looper work, so views that fill in after setup
			// are already drawn when the screen is captured.
			ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
			View view = activity.getWindow().getDecorView();
			// Nothing attaches the decor view to a real display, so it is measured and laid out
			// here at exactly the bitmap's 480x800. Without this its size would be zero and
			// nothing would be drawn.
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: " + png);
			// Returns null when the screen started nothing, which ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
