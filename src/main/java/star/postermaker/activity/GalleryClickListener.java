package star.postermaker.activity;

import android.content.Intent;
import android.view.View;

import start.postermaker.postercreator.R;

/**
 * Opens the gallery from the Image page.
 */
class GalleryClickListener implements View.OnClickListener
{
    final ImageFragment host;

    GalleryClickListener(final ImageFragment fragment)
    {
        super();
        host = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started from the activity, so the picked picture's Uri reaches it under code 9072.
        host.getActivity().startActivityForResult(
                Intent.createChooser(intent, host.getString(R.string.select_picture)), 9072);
    }
}
