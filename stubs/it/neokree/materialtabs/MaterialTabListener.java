// Stand-in for the material tabs library's tab listener.
package it.neokree.materialtabs;

public interface MaterialTabListener {

	/** The tab was selected. */
	void onTabSelected(MaterialTab tab);

	/** The selected tab was tapped again. */
	void onTabReselected(MaterialTab tab);

	/** The tab lost the selection. */
	void onTabUnselected(MaterialTab tab);
}
