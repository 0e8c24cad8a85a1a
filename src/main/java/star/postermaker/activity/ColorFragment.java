/*
 * Lets the user pick a color in an AmbilWarnaDialog and reports it to the host activity as a hex
 * string tagged "Color". The picker button and the page becoming visible both open the dialog.
 * Both paths end in setColor, which stores the color, paints the preview and notifies the
 * listener. Tapping the preview sends the last picked color again.
 */
package star.postermaker.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import start.postermaker.postercreator.R;
import yuku.ambilwarna.AmbilWarnaDialog;

@SuppressLint("NewApi")
public class ColorFragment extends Fragment
{
    /**
     * Parsed from six hex digits, so it is opaque; the first dialog opens on this color.
     */
    int     color   = Color.parseColor("#4149b6");
    ImageView colorView;
    /**
     * Empty until the first pick; ColorPreviewClickListener sends nothing while it is empty.
     */
    String hexColor = "";
    ItemSelectListener listener;

    float screenWidth;

    public ColorFragment()
    { super(); }

    /**
     * Needs onCreateView to have run, since it uses colorView and listener. For example,
     * 0xFF4149B6 gives hexColor "ff4149b6", which parses back from "#ff4149b6" as alpha, red,
     * green and blue.
     */
    final void setColor(final int color)
    {
        this.color = color;
        hexColor = Integer.toHexString(color);
        colorView.setBackgroundColor(Color.parseColor("#" + hexColor));
        listener.onItemSelected(0, "Color", hexColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        listener = (ItemSelectListener)getActivity();
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        colorView = (ImageView)view.findViewById(R.id.img_color);


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;


        ImageButton colorPicker = (ImageButton)view.findViewById(R.id.img_colorPicker);
        colorPicker.setOnClickListener(new ColorPickerClickListener(this));
        colorView.setOnClickListener(new ColorPreviewClickListener(this));


        ((TextView)view.findViewById(R.id.textH)).setTypeface(FontLoader.getTitleTypeface(getActivity()));
        ((TextView)view.findViewById(R.id.txtGal)).setTypeface(FontLoader.getBodyTypeface(getActivity()));
        ((TextView)view.findViewById(R.id.img_)).setTypeface(FontLoader.getBodyTypeface(getActivity()));

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        // The dialog opens each time this page becomes visible; a NullPointerException while
        // building or showing it is caught, so the page change still goes on.
        if (menuVisible)
        {
            try
            {
                new AmbilWarnaDialog(getActivity(), color, new ColorFragmentPickerListener
                        (this)).show();
            }
            catch (NullPointerException e)
            {
            }
        }
        super.setMenuVisibility(menuVisible);
    }

}
