/*
 * Page that offers two ways to get a photo: the camera button runs CameraClickListener and the
 * gallery button runs GalleryClickListener, both bound to this fragment. The heading gets the
 * title typeface from FontLoader, and the two labels get the body typeface.
 */
package star.postermaker.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import start.postermaker.postercreator.R;

@SuppressLint("NewApi")
public class ImageFragment extends Fragment
{
    /**
     * The file the camera writes to, set by CameraClickListener when the camera starts; null until
     * then.
     */
    File tempFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        Button cameraButton = (Button)view.findViewById(R.id.btn_cam);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        Button galleryButton = (Button)view.findViewById(R.id.btn_gal);
        galleryButton.setOnClickListener(new GalleryClickListener(this));

        ((TextView)view.findViewById(R.id.textH)).setTypeface(FontLoader.getTitleTypeface(getActivity()));
        ((TextView)view.findViewById(R.id.txtCam)).setTypeface(FontLoader.getBodyTypeface(getActivity()));
        ((TextView)view.findViewById(R.id.txtGal)).setTypeface(FontLoader.getBodyTypeface(getActivity()));
        return view;
    }
}
