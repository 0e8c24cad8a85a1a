package star.postermaker.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the tapped grid index with type "Texture" and an empty value.
 */
class TextureItemClickListener2 implements AdapterView.OnItemClickListener
{
    final TextureFragment host;

    TextureItemClickListener2(TextureFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        host.listener.onItemSelected(position, "Texture", "");
    }
}
