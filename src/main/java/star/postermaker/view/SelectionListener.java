package star.postermaker.view;

/**
 * Told when the tab already shown is tapped again.
 */
public interface SelectionListener {

	void onSelected(int position);
}
