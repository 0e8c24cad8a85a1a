/*
 * Shows the "Texture" image set in a grid, in the same layout as the backgrounds page, and reports
 * each tapped cell to the host activity through ItemSelectListener, tagged "Texture" with an empty
 * value. The grid's adapter is built in onCreateView and built again each time the page becomes
 * visible.
 */
package star.postermaker.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import star.postermaker.adapter.ImageGridAdapter;
import start.postermaker.postercreator.R;

@SuppressLint("NewApi")
public class TextureFragment extends Fragment
{
    int             i = 0;
    /**
     * The host activity, cast in onCreateView; null until that runs.
     */
    ItemSelectListener listener;
    private GridView      gridview;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_backgund, container, false);
        // The host activity must implement ItemSelectListener, or this cast throws
        // ClassCastException.
        listener = (ItemSelectListener)getActivity();
        gridview = (GridView)view.findViewById(R.id.gridview);
        gridview.setAdapter(new ImageGridAdapter(getActivity(), "Texture"));
        gridview.setOnItemClickListener(new TextureGridItemClickListener(this));
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        // A new adapter each time the page is shown reloads the grid. Before onCreateView,
        // gridview is still null, and the NullPointerException that raises is caught and ignored.
        if (menuVisible)
        {
            try
            {
                gridview.setAdapter(new ImageGridAdapter(getActivity(), "Texture"));
            }
            catch (NullPointerException e)
            {
            }
        }
        super.setMenuVisibility(menuVisible);
    }
}
