/*
 * Builds the sticker panel's pager from one fragment per letter in GROUPS, and each fragment finds
 * its drawables by name at run time. The fragment looks up <letter>_1, <letter>_2 and so on until
 * a name is missing, then shows the ids found in a grid of square cells. A tap casts the hosting
 * activity to TouchListener and passes it the grid position and the page index.
 */
package star.postermaker.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import star.postermaker.activity.PosterMakerActivity;
import star.postermaker.listener.TouchListener;

/**
 * The sticker panel's pages: the 21 sticker groups a..u, each a grid of its drawables
 * <letter>_1, <letter>_2, ... A tap tells the activity (TouchListener) item index and group.
 */
public class PosterPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The page count and the page titles both come from this string, and its letters must match
	 * the drawable name prefixes.
	 */
	static final String GROUPS = "abcdefghijklmnopqrstu";

	public PosterPagerAdapter(PosterMakerActivity activity, FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The group is passed in the fragment's arguments, so a fragment the framework recreates
		// from saved state still knows its page.
		Fragment fragment = new StickerGridFragment();
		Bundle args = new Bundle();
		args.putInt("group", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return GROUPS.length();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title is the upper-cased letter, so position 0 gives "A".
		return String.valueOf(Character.toUpperCase(GROUPS.charAt(position)));
	}

	public static class StickerGridFragment extends Fragment implements
			AdapterView.OnItemClickListener {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The group index is the page position, so it maps back to the letter GROUPS holds at
			// that position.
			char letter = GROUPS.charAt(getArguments().getInt("group"));
			ArrayList<Integer> ids = new ArrayList<Integer>();
			// The lookup stops at the first missing number. If c_1 to c_5 exist, c_6 is absent and
			// c_7 exists, then page C shows five stickers and never c_7.
			for (int n = 1;; n++) {
				int id = getResources().getIdentifier(letter + "_" + n, "drawable",
						getActivity().getPackageName());
				// getIdentifier returns 0 when no drawable has that name.
				if (id == 0) {
					break;
				}
				ids.add(id);
			}
			// The cell side is 56 dp in pixels, for example 168 px at a density of 3.0.
			int size = (int) (56 * getResources().getDisplayMetrics().density);
			GridView grid = new GridView(getActivity());
			grid.setColumnWidth(size);
			grid.setNumColumns(GridView.AUTO_FIT);
			grid.setAdapter(new StickerGridAdapter(ids, size));
			grid.setOnItemClickListener(this);
			return grid;
		}

		/**
		 * The hosting activity must implement TouchListener or the cast throws. Position 0 is
		 * drawable <letter>_1, so the index is the name's number minus one.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			((TouchListener) getActivity()).onStickerSelected(position,
					getArguments().getInt("group"));
		}
	}

	static class StickerGridAdapter extends BaseAdapter {

		private final ArrayList<Integer> ids;
		private final int size;

		StickerGridAdapter(ArrayList<Integer> ids, int size) {
			this.ids = ids;
			this.size = size;
		}

		@Override
		public int getCount() {
			return ids.size();
		}

		@Override
		public Object getItem(int position) {
			return ids.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused, but its size, padding and image are set again on every
			// call.
			ImageView image = convertView == null ? new ImageView(parent.getContext())
					: (ImageView) convertView;
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			// The padding is an eighth of the side on each edge, for example 21 px when the side
			// is 168 px.
			image.setPadding(size / 8, size / 8, size / 8, size / 8);
			image.setImageResource(ids.get(position));
			return image;
		}
	}
}
