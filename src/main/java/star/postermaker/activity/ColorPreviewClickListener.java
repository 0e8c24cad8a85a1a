/*
 * Sends the last picked color to the host activity again when the preview is tapped; nothing is
 * sent before the first pick, while hexColor is empty.
 */
package star.postermaker.activity;

import android.view.View;

class ColorPreviewClickListener implements View.OnClickListener
{
    final ColorFragment host;

    ColorPreviewClickListener(ColorFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (!host.hexColor.equals(""))
        {
            host.listener.onItemSelected(0, "Color", host.hexColor);
        }
    }
}
