/*
 * Opens the color dialog from the picker button, starting on the fragment's current color, and
 * routes the result through ColorPickerDialogListener.
 */
package star.postermaker.activity;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener
{
    final ColorFragment host;

    ColorPickerClickListener(final ColorFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onClick(View v)
    {
        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(host.getActivity(), host.color, new ColorPickerDialogListener(this));
        dialog.show();
    }
}
