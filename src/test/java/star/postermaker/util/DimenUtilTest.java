package star.postermaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import star.postermaker.activity.FontLoader;
import start.postermaker.postercreator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DimenUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void styledTextDrawsTheWholeStringInTheTypeface() {
        Typeface typeface = FontLoader.getTitleTypeface(context);
        SpannableString text = DimenUtil.getStyledText(context, typeface, R.string.ok);
        assertEquals(context.getString(R.string.ok), text.toString());
        MetricAffectingSpan[] spans = text.getSpans(0, text.length(), MetricAffectingSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(text.length(), text.getSpanEnd(spans[0]));
        TextPaint paint = new TextPaint();
        spans[0].updateDrawState(paint);
        assertSame(typeface, paint.getTypeface());
    }

    @Test
    public void decodeResourceGivesExactlyTheAskedSize() {
        // The editor's texture background: a small tile decoded as a canvas-wide square.
        Bitmap bitmap = DimenUtil.decodeResource(context, FontLoader.textureIds[0], 120, 120);
        assertEquals(120, bitmap.getWidth());
        assertEquals(120, bitmap.getHeight());
    }
}
