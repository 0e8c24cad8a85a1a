package star.postermaker.activity;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.postermaker.postercreator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzEditorDebugTest {
	@Test
	public void debug() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterMakerActivity.class)
				.putExtra("ratio", "16:9").putExtra("position", "0").putExtra("profile", "Background");
		PosterMakerActivity a = Robolectric.buildActivity(PosterMakerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View d = a.getWindow().getDecorView();
		System.out.println("DECOR " + d.getWidth() + "x" + d.getHeight() + " root " + a.findViewById(R.id.center_rel).getWidth()+ " main " + a.findViewById(R.id.main_rel).getWidth() + " lp " + a.findViewById(R.id.main_rel).getLayoutParams().width + " requested " + a.findViewById(R.id.main_rel).isLayoutRequested() + " decorReq " + d.isLayoutRequested() + " attached " + d.isAttachedToWindow());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		System.out.println("C " + a.findViewById(R.id.center_rel).getHeight() + " bottomTop " + a.findViewById(R.id.lay_bottom).getTop() + " ad " + a.findViewById(R.id.adView).getTop() + "/" + a.findViewById(R.id.adView).getHeight() + " lpH " + a.findViewById(R.id.main_rel).getLayoutParams().height + " bg " + a.findViewById(R.id.background_img).getHeight() + " hdr " + a.findViewById(R.id.lay_header).getHeight());System.out.println("DECOR2 " + d.getWidth() + "x" + d.getHeight() + " main " + a.findViewById(R.id.main_rel).getWidth() + " mainH " + a.findViewById(R.id.main_rel).getHeight());
	}
}
