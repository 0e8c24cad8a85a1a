package star.postermaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;
import yuku.ambilwarna.AmbilWarnaDialog;

@RunWith(RobolectricTestRunner.class)
public class FoundScratchTest {
    @Test
    public void pickers() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LineColorPicker p = new LineColorPicker(a);
        p.setColors(new int[]{0xffffffff, 0xffff0000, 0xff00ff00, 0xff0000ff});
        p.setSelectedColor(0xffffffff);
        p.layout(0, 0, 400, 30);
        p.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int c) { System.out.println("picked " + Integer.toHexString(c)); }
        });
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 10, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 350, 10, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 350, 10, 0));
        System.out.println("getColor " + Integer.toHexString(p.getColor()));
        new AmbilWarnaDialog(a, 0xff336699, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog d) { System.out.println("cancel"); }
            public void onOk(AmbilWarnaDialog d, int c) { System.out.println("ok " + Integer.toHexString(c)); }
        }).show();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        new AmbilWarnaDialog(a, 0xff336699, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog d) { System.out.println("cancel"); }
            public void onOk(AmbilWarnaDialog d, int c) { System.out.println("ok " + Integer.toHexString(c)); }
        }).show();
        d = ShadowAlertDialog.getLatestAlertDialog();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.widget.FrameLayout) d.findViewById(android.R.id.custom)).getChildAt(0);
        System.out.println("custom " + root);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
