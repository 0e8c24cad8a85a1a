package star.postermaker.activity;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import start.postermaker.postercreator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
	static void shot(Activity a, String name) throws Exception {
		View view = a.getWindow().getDecorView();
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("/tmp/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
	@Test public void shots() throws Exception {
		PosterMakerActivity poster = TextStickerViewTest.openPoster();
		poster.findViewById(R.id.add_text).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(poster).getNextStartedActivityForResult();
		PMakerTextActivity editor = Robolectric.buildActivity(PMakerTextActivity.class, sent.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shot(editor, "text0");
		editor.editText.setText("Hello poster");
		editor.findViewById(R.id.lay_txtbg).performClick();
		PMakerTextActivityTest.pick(editor, R.id.listview, 1);
		((android.widget.SeekBar) editor.findViewById(R.id.seekBar3)).setProgress(255);
		editor.findViewById(R.id.lay_textures).performClick();
		PMakerTextActivityTest.pick(editor, R.id.lvtextures, 0);
		shadowOf(Looper.getMainLooper()).idle();
		shot(editor, "text1");
		editor.findViewById(R.id.btn_ok).performClick();
		shadowOf(poster).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		shot(poster, "poster");
	}
}
