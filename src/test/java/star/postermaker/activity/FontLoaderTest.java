/*
 * Checks two FontLoader bitmap helpers with native graphics. scaleBitmap must fit a picture inside
 * a box and keep its width-to-height shape. decodeUri must read a file Uri and shrink the image by
 * halving, stopping while the result is still at least the asked size.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontLoaderTest {

    @Test
    public void scaleBitmapFitsInsideKeepingShape() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200x100 picture in a 100x100 box is limited by its width: scale 0.5 gives 100x50.
        Bitmap down = FontLoader.scaleBitmap(wide, 100, 100);
        assertEquals(100, down.getWidth());
        assertEquals(50, down.getHeight());
    }

    @Test
    public void decodeUriSamplesDownToAboutTheAskedSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // Halving once keeps 200x150 at least 100x100; halving again would not.
        Bitmap sampled = FontLoader.decodeUri(context, Uri.fromFile(file), 100, 100);
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());
    }
}
