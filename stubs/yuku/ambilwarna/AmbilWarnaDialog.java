// Stand-in for the AmbilWarna colour picker dialog: hue, saturation and brightness bars over a preview.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener,
		DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	/** Told of the chosen colour on OK, or of Cancel. */
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final OnAmbilWarnaListener listener;
	private final AlertDialog dialog;
	private final View preview;
	private final SeekBar hueBar, saturationBar, valueBar;
	/** Opaque; the given colour until a bar moves, so OK alone returns it unchanged. */
	private int color;

	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
		this.listener = listener;
		this.color = color | 0xff000000;
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		preview = new View(context);
		layout.addView(preview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
		hueBar = addBar(layout, 360, Math.round(hsv[0]));
		saturationBar = addBar(layout, 100, Math.round(hsv[1] * 100));
		valueBar = addBar(layout, 100, Math.round(hsv[2] * 100));
		preview.setBackgroundColor(this.color);
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this)
				.setOnCancelListener(this).create();
	}

	private SeekBar addBar(LinearLayout layout, int max, int progress) {
		SeekBar bar = new SeekBar(layout.getContext());
		bar.setMax(max);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(this);
		layout.addView(bar);
		return bar;
	}

	private int chosenColor() {
		return Color.HSVToColor(new float[] { hueBar.getProgress(),
				saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f });
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		color = chosenColor();
		preview.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			listener.onOk(this, color);
		} else {
			listener.onCancel(this);
		}
	}

	@Override
	public void onCancel(DialogInterface d) {
		listener.onCancel(this);
	}
}
