/*
 * Forwards a grid tap to the fragment's listener with the tapped position, the tag "Background"
 * and an empty value.
 */
package star.postermaker.activity;

import android.view.View;
import android.widget.AdapterView;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener
{
    final BackgroundFragment host;

    BackgroundItemClickListener(BackgroundFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // listener is set in onCreateView, before the grid exists to be tapped.
        host.listener.onItemSelected(position, "Background", "");
    }
}
