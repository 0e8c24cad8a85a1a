/*
 * Dialog callback for the picker button: OK hands the chosen color to the fragment through the
 * click listener's host, and cancel leaves everything unchanged.
 */
package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerDialogListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final ColorPickerClickListener host;

    ColorPickerDialogListener(final ColorPickerClickListener clickListener)
    {
        super();
        host = clickListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog)
    {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color)
    {
        host.host.setColor(color);
    }
}
