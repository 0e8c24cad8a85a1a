package star.postermaker.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.IOException;
import java.io.InputStream;

import start.postermaker.postercreator.R;
import star.postermaker.util.DimenUtil;

/**
 * Shared resources: the background and texture pictures (a pick's position indexes these
 * arrays), the app's typefaces, the panel animations and the bitmap helpers.
 */
public class FontLoader {

    public static final int[] backgroundIds = {R.drawable.bg_1, R.drawable.bg_2,
            R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6,
            R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10,
            R.drawable.bg_11, R.drawable.bg_12};

    public static final int[] textureIds = {R.drawable.tx_1, R.drawable.tx_2,
            R.drawable.tx_3, R.drawable.tx_4, R.drawable.tx_5, R.drawable.tx_6,
            R.drawable.tx_7, R.drawable.tx_8, R.drawable.tx_9, R.drawable.tx_10,
            R.drawable.tx_11, R.drawable.tx_12};

    private static final int ANIMATION_MILLIS = 300;

    public static Typeface getTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static Typeface getTitleTypeface(Context context) {
        return getTypeface(context, "fonts/title.ttf");
    }

    public static Typeface getHeaderTypeface(Context context) {
        return getTypeface(context, "fonts/title.ttf");
    }

    public static Typeface getBodyTypeface(Context context) {
        return getTypeface(context, "fonts/body.ttf");
    }

    public static Typeface getTabTypeface(Context context) {
        return getTypeface(context, "fonts/body.ttf");
    }

    /** Fades the preview panel in. */
    public static Animation getShowAnimation(Context context) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_MILLIS);
        return animation;
    }

    /** Fades the preview panel out. */
    public static Animation getHideAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_MILLIS);
        return animation;
    }

    /** Slides a bottom panel up into place. */
    public static Animation getSlideInAnimation(Context context) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIMATION_MILLIS);
        return animation;
    }

    /** Slides a bottom panel down out of sight. */
    public static Animation getSlideOutAnimation(Context context) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(ANIMATION_MILLIS);
        return animation;
    }

    /**
     * Scales the bitmap up or down to the largest size that fits inside width x height with its
     * own shape.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(),
                (float) height / bitmap.getHeight());
        int newWidth = Math.round(bitmap.getWidth() * scale);
        int newHeight = Math.round(bitmap.getHeight() * scale);
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Reads a picture from the uri, sampled down by powers of two while it stays at least
     * width x height.
     */
    public static Bitmap decodeUri(Context context, Uri uri, float width, float height)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = DimenUtil.sampleSize(options, width, height);
        return decode(context, uri, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options)
            throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
