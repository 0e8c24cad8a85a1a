/*
 * Receives the result of the dialog opened when the color page becomes visible: OK passes the
 * color to setColor, and cancel changes nothing.
 */
package star.postermaker.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorFragmentPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final ColorFragment host;

    ColorFragmentPickerListener(final ColorFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog)
    {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color)
    {
        host.setColor(color);
    }
}
